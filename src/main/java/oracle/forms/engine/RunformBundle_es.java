/*
 * Supplies Spanish text for the Runform client messages as key/value pairs that
 * java.util.ResourceBundle loads when the bundle family oracle.forms.engine.RunformBundle is
 * requested for a Spanish locale. Callers look up a message by its short key, such as CONFAIL, and
 * get the localized string. The FRM-numbered entries are error texts; the others are labels, menu
 * names and parameter descriptions. Braced placeholders follow java.text.MessageFormat syntax, so
 * the caller fills in arguments after the lookup.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Acts as the parent of more specific Spanish bundles: a key missing from RunformBundle_es_ES
 * during an es_ES lookup is searched for here next.
 */
public class RunformBundle_es extends ListResourceBundle {
  /**
   * ListResourceBundle calls this on first lookup and copies the pairs into its own map, so each
   * key must be a non-null String and each value non-null; the same static array is returned on
   * every call.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * In a pattern like {1,number,#######} the port is printed without a grouping separator, so 9000
   * appears as 9000 rather than 9,000; a key absent from every bundle in the chain makes the
   * lookup throw MissingResourceException.
   */
  private static final Object[][] sMessageStrings = {
    {"ACCCLS", "FRM-92000: Error Interno: No pudo acceder a Java Class.\nDetalles Completos: {0}"},
    {"BADARGS", "FRM-92010: El parámetro serverArgs no está definido o es nulo"},
      {"BADURL", "FRM-92020: URL inválido {0} enviado a browser con destino {1}\nDetalles Completos: {2}"},
      {"CLSMIS","FRM-92030: Error Interno: No pudo encontrar nombre de clase para handleClassId={0}. ¿Omitido en registro?"},
    {"CLSMIS2", "FRM-92040: Error Interno: No pudo encontrar Java Class.\nDetalles Completos: {0}"},
    {"CONFAIL", "FRM-92050: No pudo conectarse al Servidor: {0}:{1,number,#######}"},
      {"CONMACH", "FRM-92060: No pudo conectarse al Servidor.\nEspecificación de máquina errónea: {0}:{1,number,#######}"},
      {"CREOBJ", "FRM-92070: Error Interno: No pudo crear Java Object.\nDetalles Completos: {0}"},
    {"DETAILS", "Detalles..."},
      {"EXECFAIL", "FRM-92080: No pudo ejecutar comando.\n   Comando = {0} {1}\nDetalles Completos: {2}"},
      {"GENERIC", "FRM-92090: Tuvo lugar un error inesperado."},
    {"INTEGER", "Valor entero"},
      {"NETERR", "FRM-92100: Se ha interrumpido la conexión al Servidor.\nEsto puede ser resultado de un error de la red o de una falla en el Servidor.\nDeberá volver a establecer la sesión."},
    {"OK", "Aceptar"},
      {"PWDMISMATCH", "FRM-92110:  Las nuevas contraseñas no coinciden. Compruebe que sean iguales."},
    {"REGMIS", "FRM-92120: El archivo de registro {0} está omitido."},
      {"REGMIS2", "FRM-92130: El registro está omitido o contiene ingreso inválido para Dispatcher.\nDetalles Completos: {0}"},
      {"RELNOTE", "FRM-92140: Se produjo un error {0,number,#######}. Ver el archivo Notas de Versión (relnotes) para más información sobre este error."},
    {"SRVAPP", "Nombre de aplicación utilizado en el archivo de registro."},
      {"SRVARGS", "La línea de comando a pasar al servidor de Runform, según la acepta el ejecutable de tiempo de ejecución de Forms."},
    {"SRVHOST", "Nombre del host a contactar."},
    {"SRVPORT", "Port en el cual contactar el Servidor, valor por defecto 9000."},
    {"STRING", "Valor de string"},
      {"TOONEW", "FRM-92150: Versión de WEB Client demasiado nueva."},
      {"TOOOLD", "FRM-92160: Versión de WEB Client demasiado antigua."},
      {"VERSION", "La versión de Forms Applet es: {0,number,#######}"},
      {"MENUWINDOW", "Ventana"},
      {"MENUCASCADE", "Cascada"},
      {"MENUTILEH", "Mosaico Horizontal"},
      {"MENUTILEV", "Mosaico Vertical"},
      {"FIREWERR", "FRM-92170: El servidor proxy o el firewall no responde."},
      {"HTTP1DOT1", "FRM-92180: Se han detectado errores de red que afectarán negativamente al rendimiento.\nEs posible que el servidor proxy o el firewall no soporten HTTP 1.1. "}
  };
}
