/*
 * European Portuguese texts for the directory-choosing dialog, chosen by ResourceBundle.getBundle
 * through the "_pt" suffix. The same class is also the parent of the "_pt_BR" bundle.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_pt
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "O ficheiro \"{0}\" já existe, mas não é um directório. " +
     "Seleccione um directório válido."},

    {"TITLE", "Pesquisa de Directórios"},

    {"MESSAGE", "Escolha um directório: "},

    {"DIRECTORY", "Directório: "},

    {"OK", "OK"},

    {"CANCEL", "Cancelar"},

    {"CREATE_FAILED",
     "Não foi possível criar o directório \"{0}\". " +
     "Tente um outro nome."},

    {"DRIVES", "Discos rígidos: "},

    {"TRY_CREATE",
     "O directório \"{0}\" não existe. " +
     "Deseja criá-lo?"},

    {"NO_DIRECTORY",
     "O directório \"{0}\" não existe. " +
     "Seleccione um directório válido."},

    {"WRITE_FAILED",
     "Não foi possível criar o directório \"{0}\". " +
     "Permissão de escrita recusada."},
  };

}
