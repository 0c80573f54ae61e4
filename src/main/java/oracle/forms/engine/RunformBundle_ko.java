/*
 * Supplies the Korean texts for the same message keys, and is chosen by ResourceBundle.getBundle
 * when the requested locale is Korean. ListResourceBundle loads the table below into its key map,
 * and getString returns each pattern unformatted, for the caller to fill with MessageFormat.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * The class name with the _ko suffix is what ties it to Korean; a key missing here falls back to
 * the parent bundle that ResourceBundle links in.
 */
public class RunformBundle_ko extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to fill its lookup map; a null key or value in the table throws
   * NullPointerException at that point.
   */
  public Object[][] getContents()
  {
    return sMessageStrings;
  }

  /**
   * Keys are fixed identifiers, and only the second column is translated; OK, for instance,
   * becomes a Korean label here. The #######-formatted number in RELNOTE or VERSION has no
   * grouping, so an error number of 92140 prints as 92140, not 92,140.
   */
  private static final Object[][] sMessageStrings =
  {
    {"ACCCLS",         "FRM-92000: 내부 오류: Java Class를 액세스할 수 없습니다.\n상세 내역: {0}"},
    {"BADARGS",        "FRM-92010: serverArgs 매개변수가 설정되지 않았거나 널입니다."},
    {"BADURL",         "FRM-92020: 사용할 수 없는 URL {0}이(가) 대상 {1}을(를) 사용하여 브라우저로 전송되었습니다.\n상세 내역: {2}"},
    {"CLSMIS",         "FRM-92030: 내부 오류: handleClassId={0} Class 이름을 찾을 수 없습니다. 레지스트리에 없습니까?"},
    {"CLSMIS2",        "FRM-92040: 내부 오류: Java Class를 찾을 수 없습니다.\n상세 내역: {0}"},
    {"CONFAIL",        "FRM-92050: 서버에 연결 불가: {0}:{1,number,#######}"},
    {"CONMACH",        "FRM-92060: 서버에 연결할 수 없습니다.\n잘못된 컴퓨터 사양: {0}:{1,number,#######}"},
    {"CREOBJ",         "FRM-92070: 내부 오류: Java 객체를 생성할 수 없습니다.\n상세 내역: {0}"},
    {"DETAILS",        "상세 내역..."},
    {"EXECFAIL",       "FRM-92080: 명령을 실행할 수 없습니다.\n   명령어 = {0} {1}\n상세 내역: {2}"},
    {"GENERIC",        "FRM-92090: 예기치 못한 오류가 발생했습니다."},
    {"INTEGER",        "정수 값"},
    {"NETERR",         "FRM-92100: 서버로의 연결이 인터럽트되었습니다.\n네트워크 오류나 서버상의 문제로 연결할 수 없습니다.\n세션을 다시 설정하십시오."},
    {"OK",             "확인"},
    {"PWDMISMATCH",    "FRM-92110: 새로운 암호가 일치하지 않습니다. 동일한 암호를 입력하십시오."},
    {"REGMIS",         "FRM-92120: 레지스트리 파일 {0}이(가) 없습니다."},
    {"REGMIS2",        "FRM-92130: 레지스트리 파일이 없거나 작업 할당자에 부적합한 항목이 포함되어 있습니다.\n상세 내역: {0}"},
    {"RELNOTE",        "FRM-92140: 오류 {0,number,#######}이(가) 발생했습니다. 자세한 내용은 릴리스 정보 파일(relnotes)을 참조하십시오."},
    {"SRVAPP",         "레지스트리 파일에 사용된 응용 프로그램 이름입니다."},
    {"SRVARGS",        "Runform Server로 전달될 Forms Runtime 실행 모듈에서 허용된 명령행입니다."},
    {"SRVHOST",        "연결할 호스트명입니다."},
    {"SRVPORT",        "서버와 통신할 기본 포트는 9000입니다."},
    {"STRING",         "문자열 값"},
    {"TOONEW",         "FRM-92150: 웹 클라이언트가 서버 버전보다 최신 버전입니다."},
    {"TOOOLD",         "FRM-92160: 웹 클라이언트가 서버 버전보다 이전 버전입니다."},
    {"VERSION",        "Forms Applet 버전 : {0,number,#######}"},
    {"MENUWINDOW",     "창"},
    {"MENUCASCADE",    "계단식"},
    {"MENUTILEH",      "수평 바둑판식"},
    {"MENUTILEV",      "수직 바둑판식"},
    {"FIREWERR",       "FRM-92170: 방화벽이나 Proxy Server가 응답하지 않습니다."},
    {"HTTP1DOT1",      "FRM-92180: 성능을 저하시키는 네트워크 오류가 발견되었습니다.\n방화벽이나 Proxy Server가 HTTP 1.1과 호환되지 않습니다."},
  };
}
