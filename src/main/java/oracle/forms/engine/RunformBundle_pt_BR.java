/*
 * Supplies Brazilian Portuguese text for the Runform client's messages, labels, parameter
 * descriptions and window-menu items. For a pt_BR locale, ResourceBundle.getBundle loads this
 * class as the most specific bundle, with the pt bundle and then the base bundle as its parents.
 * getString therefore tries these pairs first and falls through to a parent only on a missing key.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Uses the implicit public no-argument constructor, which getBundle needs in order to instantiate
 * the class by name.
 */
public class RunformBundle_pt_BR extends ListResourceBundle {

  /**
   * Returns the static table itself; ListResourceBundle reads it on the first key lookup and
   * caches the pairs.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Rows are {key, text}, and this table defines every key that its pt parent does, so no lookup
   * here falls back to the parent. The accented letters are literal characters, so the compiler's
   * source encoding must match the file. CONMACH puts host {0} and port {1} around a colon, and
   * port 9000 renders as "9000" because the ####### pattern omits the grouping separator.
   */
  final private static Object[][] sMessageStrings = {
    {"ACCCLS",   "FRM-92000: Erro Interno: Falha ao acessar Classe Java.\nDetalhes Completos: {0}"},
    {"BADARGS",  "FRM-92010: parâmetro serverArgs não foi definido ou é nulo"},
    {"BADURL",   "FRM-92020: URL inválido {0} enviado ao localizador com o destino {1}\nDetalhes Completos: {2}"},
    {"CLSMIS",   "FRM-92030: Erro Interno: Falha ao localizar nome de classe para handleClassId={0}. Não encontrado no registro?"},
    {"CLSMIS2",  "FRM-92040: Erro Interno: Falha ao localizar Classe Java.\nDetalhes Completos: {0}"},
    {"CONFAIL",  "FRM-92050: Falha ao estabelecer conexão com o Servidor: {0}:{1,number,#######}"},
    {"CONMACH",  "FRM-92060: Falha ao estabelecer conexão com o Servidor.\nEspecificação de máquina incorreta: {0}:{1,number,#######}"},
    {"CREOBJ",   "FRM-92070: Erro Interno: Falha ao criar Objeto Java.\nDetalhes Completos: {0}"},
    {"DETAILS",  "Detalhes..."},
    {"EXECFAIL", "FRM-92080: Falha ao executar comando .\n   Comando = {0} {1}\nDetalhes Completos: {2}"},
    {"GENERIC",  "FRM-92090: Ocorreu um erro inesperado."},
    {"INTEGER",  "Valor inteiro"},
    {"NETERR",   "FRM-92100: Sua conexão com o Servidor foi interrompida.\nIsso pode ser resultado de um erro na rede ou de uma falha no Servidor.\nVocê precisará restabelecer a sessão."},
    {"OK",       "OK"},
    {"PWDMISMATCH", "FRM-92110: As novas senhas não coincidem. Torne-as idênticas."},
    {"REGMIS",   "FRM-92120: Arquivo de registro {0} não encontrado."},
    {"REGMIS2",  "FRM-92130: Registro não encontrado ou contém uma entrada inválida para o Dispatcher.\nDetalhes Completos: {0}"},
    {"RELNOTE",  "FRM-92140: Erro {0,number,#######} ocorreu. Consulte o arquivo de notas de versão (relnotes) para obter informações sobre esse erro."},
    {"SRVAPP",   "Nome da aplicação usado no arquivo de registro."},
    {"SRVARGS",  "A linha de comandos a ser especificada para o servidor Runform, exatamente como é aceita pelo executável de runtime de Forms."},
    {"SRVHOST",  "Nome do host a ser contactado."},
    {"SRVPORT",  "Porta para contactar o Servidor; default 9000."},
    {"STRING",   "Valor da string"},
    {"TOONEW",   "FRM-92150: Versão de Client WEB muito recente."},
    {"TOOOLD",   "FRM-92160: Versão de Cliente WEB muito antiga."},
    {"VERSION",  "Versão do Applet Forms : {0,number,#######}"},
    {"MENUWINDOW", "Janela"},
    {"MENUCASCADE", "Cascata"},
    {"MENUTILEH", "Lado a Lado Horizontal"},
    {"MENUTILEV", "Lado a Lado Vertical"},
    {"FIREWERR", "FRM-92170: Firewall ou servidor proxy não está respondendo."},
    {"HTTP1DOT1", "FRM-92180: Detectamos erros de rede que afetarão o desempenho de forma adversa .\nTalvez o seu firewall ou servidor proxy não seja compatível com o HTTP 1.1."}
  };
}
