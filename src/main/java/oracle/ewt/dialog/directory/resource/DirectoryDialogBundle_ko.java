/*
 * Korean texts for the directory-choosing dialog, chosen by ResourceBundle.getBundle through the
 * "_ko" suffix.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_ko
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "\"{0}\" 파일이 이미 존재하지만 해당 디렉토리가 아닙니다.  " +
     "적당한 디렉토리를 선택하십시오."},

    {"TITLE", "디렉토리 찾아보기"},

    {"MESSAGE", "디렉토리 선택: "},

    {"DIRECTORY", "디렉토리: "},

    {"OK", "확인"},

    {"CANCEL", "취소"},

    {"CREATE_FAILED",
     "\"{0}\" 디렉토리를 작성할 수 없습니다.  다른 이름을 사용하십시오."},

    {"DRIVES", "드라이브: "},

    {"TRY_CREATE",
     "\"{0}\" 디렉토리가 존재하지 않습니다.  디렉토리를 작성하시겠습니까?"},

    {"NO_DIRECTORY",
     "\"{0}\" 디렉토리가 존재하지 않습니다.  적당한 디렉토리를 선택하십시오"},

    {"WRITE_FAILED",
     "\"{0}\"(을)를 만들 수 없습니다.  기록 권한이 거부되었습니다."},
  };

}
