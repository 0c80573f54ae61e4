/*
 * Supplies European Portuguese text for the Runform client's messages, dialog labels, parameter
 * help and window-menu items. ResourceBundle.getBundle chooses it for the pt language. It is also
 * the parent in pt_BR lookups, so a key missing from the Brazilian bundle resolves here before
 * reaching the base bundle.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Relies on the implicit public no-argument constructor, which getBundle uses to create the bundle
 * by class name.
 */
public class RunformBundle_pt extends ListResourceBundle {

  /**
   * Returns the static table itself; ListResourceBundle loads it into its lookup map on the first
   * key request for this instance.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Rows are {key, text}. The accented letters here are literal characters, so the file must be
   * compiled with a matching source encoding, or texts such as "parâmetro" are read as different
   * characters. In VERSION, {0,number,#######} prints 1234567 as "1234567" rather than with
   * grouping separators.
   */
  final private static Object[][] sMessageStrings = {
    {"ACCCLS",   "FRM-92000: Erro Interno: Falha no acesso à Classe Java .\nTodos os Detalhes: {0}"},
    {"BADARGS",  "FRM-92010: o parâmetro serverArgs não está definido ou é nulo"},
    {"BADURL",   "FRM-92020: URL inválido {0} enviado para o navegador com o destino {1}\nTodos os Detalhes: {2}"},
    {"CLSMIS",   "FRM-92030: Erro Interno: Falha na pesquisa do nome da classe de handleClassId={0}. Em falta no registo?"},
    {"CLSMIS2",  "FRM-92040: Erro Interno: Falha na pesquisa da Classe Java.\nTodos os Detalhes: {0}"},
    {"CONFAIL",  "FRM-92050: Falha na ligação ao Servidor: {0}:{1,number,#######}"},
    {"CONMACH",  "FRM-92060: Falha na ligação ao Servidor.\nEspecificação do computador incorrecta: {0}:{1,number,#######}"},
    {"CREOBJ",   "FRM-92070: Erro Interno: Falha na criação do Objecto de Java.\nTodos os Detalhes: {0}"},
    {"DETAILS",  "Detalhes..."},
    {"EXECFAIL", "FRM-92080: Falha na execução do comando.\n   Comando = {0} {1}\nTodos os Detalhes: {2}"},
    {"GENERIC",  "FRM-92090: Ocorrência de erro inesperado."},
    {"INTEGER",  "Valor inteiro"},
    {"NETERR",   "FRM-92100: Interrupção da ligação ao Servidor.\nEsta situação poderá resultar de um erro de rede ou de uma falha do Servidor.\nSerá necessário restabelecer a sessão."},
    {"OK",       "OK"},
    {"PWDMISMATCH", "FRM-92110: As novas senhas não correspondem. Utilize senhas idênticas."},
    {"REGMIS",   "FRM-92120: Falta o ficheiro de registo {0}."},
    {"REGMIS2",  "FRM-92130: Falta o registo ou contém uma entrada inválida para o Despachante.\nTodos os Detalhes: {0}"},
    {"RELNOTE",  "FRM-92140: Ocorrência do erro {0,number,#######}. Consulte o ficheiro de notas da versão revista (relnotes) para obter informações sobre este erro."},
    {"SRVAPP",   "Nome da aplicação utilizado no ficheiro de registo."},
    {"SRVARGS",  "A linha de comandos a transmitir ao servidor Runform, como aceite no executável runtime do Forms."},
    {"SRVHOST",  "Nome do host a contactar."},
    {"SRVPORT",  "Porta na qual contactar o Servidor, valor por omissão 9000."},
    {"STRING",   "Valor da cadeia de carateres"},
    {"TOONEW",   "FRM-92150: Versão do Cliente para a WEB demasiado recente."},
    {"TOOOLD",   "FRM-92160: Versão do Cliente para a WEB demasiado antiga."},
    {"VERSION",  "A versão do Forms Applet é: {0,number,#######}"},
    {"MENUWINDOW", "Janela"},
    {"MENUCASCADE", "Em Cascata"},
    {"MENUTILEH", "Em Mosaico Horizontal"},
    {"MENUTILEV", "Em Mosaico Vertical"},
    {"FIREWERR", "FRM-92170: O firewall ou a proxy não respondem."},
    {"HTTP1DOT1", "FRM-92180: Foram detectados erros de rede que terão um efeito adverso sobre o desempenho .\nO firewall ou a proxy poderão não ser conformes com HTTP 1.1."}
  };

}
