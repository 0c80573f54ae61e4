/*
 * Brazilian Portuguese texts for the directory-choosing dialog. ResourceBundle.getBundle tries
 * "_pt_BR" first, then "_pt", then the base bundle for any key missing here.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_pt_BR
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Every key is defined here, so a Brazilian locale never shows the European Portuguese texts.
   * Removing a key would make lookups fall back to the "_pt" bundle's text.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "O arquivo \"{0}\" já existe, mas não é um diretório. " +
     "Selecione um diretório válido."},

    {"TITLE", "Procurar por diretório"},

    {"MESSAGE", "Escolha um diretório: "},

    {"DIRECTORY", "Diretório: "},

    {"OK", "OK"},

    {"CANCEL", "Cancelar"},

    {"CREATE_FAILED",
     "O diretório \"{0}\" Não pode ser criado. " +
     "Tente outro nome."},

    {"DRIVES", "Unidades: "},

    {"TRY_CREATE",
     "O diretório \"{0}\" não existe. " +
     "Gostaria de criá-lo?"},

    {"NO_DIRECTORY",
     "O diretório \"{0}\" não existe. " +
     "Selecione um diretório válido"},

    {"WRITE_FAILED",
     "O diretório \"{0}\" não pode ser criado. " +
     "Permissão de gravação negada."},
  };

}
