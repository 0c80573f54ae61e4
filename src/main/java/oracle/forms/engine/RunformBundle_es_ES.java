/*
 * Holds the Spain-Spanish versions of the Runform client messages, under the same short keys as
 * the other language tables, for ResourceBundle to pick when the requested locale is es_ES. Lookup
 * checks this class first and falls back to RunformBundle_es, then more general bundles, only for
 * keys missing here, so entries in this table shadow the generic Spanish ones. The wording differs
 * from the es table, for example fichero and navegador instead of archivo and browser.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly, case included, because lookup compares plain strings.
 */
public class RunformBundle_es_ES extends ListResourceBundle {
  /**
   * The pairs are read into the bundle's map once, on first use; later getString calls are
   * answered from that map without calling this again.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Number placeholders such as {0,number,#######} in RELNOTE format an error code without a
   * thousands separator, so 92140 prints as 92140 and not 92.140.
   */
  private static final Object[][] sMessageStrings = {
    {"ACCCLS", "FRM-92000: Error interno: Fallo al acceder a la Clase Java.\nDetalles completos: {0}"},
    {"BADARGS", "FRM-92010: El parámetro serverArgs no está definido o es nulo"},
    {"BADURL", "FRM-92020: URL {0} no válida enviada al navegador con destino {1}\nDetalles completos: {2}"},
    {"CLSMIS", "FRM-92030: Error interno: No se ha encontrado el nombre de clase para handleClassId={0}. ¿Falta en el registro?"},
    {"CLSMIS2", "FRM-92040: Error interno: No se ha encontrado la Clase Java.\nDetalles completos: {0}"},
    {"CONFAIL", "FRM-92050: Fallo al conectar al Servidor: {0}:{1,number,#######}"},
    {"CONMACH", "FRM-92060: Fallo al conectar al Servidor.\nEspecificación de máquina errónea: {0}:{1,number,#######}"},
    {"CREOBJ", "FRM-92070: Error interno: Fallo al crear Objeto Java.\nDetalles completos: {0}"},
    {"DETAILS", "Detalles..."},
    {"EXECFAIL", "FRM-92080: Fallo al ejecutar el comando.\n   Comando = {0}  {1}\nDetalles completos: {2}"},
    {"GENERIC", "FRM-92090: Se ha producido un error inesperado."},
    {"INTEGER", "Valor entero"},
    {"NETERR", "FRM-92100: Se ha interrumpido la conexión con el Servidor.\nPuede ser el resultado de un error de red o un fallo en el Servidor.\nDebe restablecer la sesión."},
    {"OK", "Aceptar"},
    {"PWDMISMATCH", "FRM-92110: Las claves nuevas no coinciden. Tienen que ser idénticas."},
    {"REGMIS", "FRM-92120: Falta el fichero de registro {0}."},
    {"REGMIS2", "FRM-92130: Falta el registro o contiene una entrada no válida para el Distribuidor.\nDetalles completos: {0}"},
    {"RELNOTE", "FRM-92140: Error {0,number,#######}. Para más información sobre este error, consulte el fichero de notas técnicas sobre la versión (relnotes)."},
    {"SRVAPP", "Nombre de aplicación utilizado en el fichero de registro."},
    {"SRVARGS", "Línea de comandos a transferir al servidor Runform, tal como la acepta el ejecutable de Forms Runtime."},
    {"SRVHOST", "Nombre del host a contactar."},
    {"SRVPORT", "Puerto de contacto del Servidor, valor por defecto 9000."},
    {"STRING", "Valor de cadena"},
    {"TOONEW", "FRM-92150: La versión del cliente WEB es demasiado nueva."},
    {"TOOOLD", "FRM-92160: La versión del cliente WEB es demasiado antigua."},
    {"VERSION", "La versión de la aplicación Forms es : {0,number,#######}"},
      {"MENUWINDOW", "Ventana"},
      {"MENUCASCADE", "Cascada"},
      {"MENUTILEH", "Mosaico Horizontal"},
      {"MENUTILEV", "Mosaico Vertical"},
      {"FIREWERR", "FRM-92170: El firewall o el servidor proxy no responde."},
      {"HTTP1DOT1", "FRM-92180: Se han detectado errores de red que afectarán al rendimiento negativamente.\nPuede que el firewall o el servidor proxy no cumplan con HTTP 1.1."}
  };
}
