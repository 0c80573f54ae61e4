/*
 * Supplies the Japanese texts for the same message keys, with the same MessageFormat placeholders,
 * and is chosen by ResourceBundle.getBundle when the requested locale is Japanese. Its table is
 * read once into ListResourceBundle's lookup map, and each later getString call looks a key up
 * there.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * A key missing from this table falls back to the parent bundle in the ResourceBundle chain, so a
 * key left out here shows text from that parent rather than failing.
 */
public class RunformBundle_ja extends ListResourceBundle
{
  /**
   * Returns the shared static array, which ListResourceBundle turns into a key map on the first
   * lookup, so the entries stay fixed for the bundle's lifetime.
   */
  public Object[][] getContents()
  {
    return sMessageStrings;
  }

  /**
   * Placeholder numbers pick arguments by index, not by where they sit in the text: BADURL puts
   * {1} before {0} here, yet argument 0 is still the URL and argument 1 the target, so callers
   * need no per-language argument order.
   */
  private static final Object[][] sMessageStrings =
  {
    {"ACCCLS",         "FRM-92000: 内部ｴﾗｰ: Javaｸﾗｽへのｱｸｾｽに失敗しました。\n詳細: {0}"},
    {"BADARGS",        "FRM-92010: serverArgsﾊﾟﾗﾒｰﾀが設定されていないか、NULLになっています。"},
    {"BADURL",         "FRM-92020: {1}に対して無効なURL {0} が指定されました。\n詳細: {2}"},
    {"CLSMIS",         "FRM-92030: 内部ｴﾗｰ: handleClassId={0}に対応するｸﾗｽ名が見つかりませんでした。ﾚｼﾞｽﾄﾘに存在していますか。"},
    {"CLSMIS2",        "FRM-92040: 内部ｴﾗｰ: Javaｸﾗｽが見つかりませんでした。\n詳細: {0}"},
    {"CONFAIL",        "FRM-92050: ｻｰﾊﾞｰに接続できませんでした: {0}:{1,number,#######}"},
    {"CONMACH",        "FRM-92060: ｻｰﾊﾞｰに接続できませんでした。\nｸﾗｲｱﾝﾄ側の指定が不正です。: {0}:{1,number,#######}"},
    {"CREOBJ",         "FRM-92070: 内部ｴﾗｰ: Javaｵﾌﾞｼﾞｪｸﾄの作成に失敗しました。\n詳細: {0}"},
    {"DETAILS",        "詳細..."},
    {"EXECFAIL",       "FRM-92080: ｺﾏﾝﾄﾞの実行に失敗しました。\nｺﾏﾝﾄﾞ名 = {0} {1}\n詳細: {2}"},
    {"GENERIC",        "FRM-92090: 予期しないｴﾗｰが発生しました。"},
    {"INTEGER",        "整数値"},
    {"NETERR",         "FRM-92100: ｻｰﾊﾞｰへの接続が中断されました。\n原因はﾈｯﾄﾜｰｸ･ｴﾗｰまたはｻｰﾊﾞｰ障害の可能性があります。\nｾｯｼｮﾝを再度確立する必要があります。"},
    {"OK",             "OK"},
    {"PWDMISMATCH",    "FRM-92110: 新しいﾊﾟｽﾜｰﾄﾞが一致していません。同じ文字列を入力してください。"},
    {"REGMIS",         "FRM-92120: ﾚｼﾞｽﾄﾘ･ﾌｧｲﾙ{0}が存在しません。"},
    {"REGMIS2",        "FRM-92130: ﾚｼﾞｽﾄﾘが存在しないか、または格納しているﾃﾞｨｽﾊﾟｯﾁｬのｴﾝﾄﾘが無効です。\n詳細: {0}"},
    {"RELNOTE",        "FRM-92140: ｴﾗｰ{0,number,#######}が発生しました。このｴﾗｰの詳細は、ﾘﾘｰｽ･ﾉｰﾄ･ﾌｧｲﾙ(relnotes)を参照してください。"},
    {"SRVAPP",         "ﾚｼﾞｽﾄﾘ･ﾌｧｲﾙで使用されているｱﾌﾟﾘｹｰｼｮﾝの名前"},
    {"SRVARGS",        "Forms Runtimeで受け、Runformｻｰﾊﾞｰに渡すｺﾏﾝﾄﾞ･ﾗｲﾝ"},
    {"SRVHOST",        "接続するﾎｽﾄ名"},
    {"SRVPORT",        "ｻｰﾊﾞｰを接続するﾎﾟｰﾄ  ﾃﾞﾌｫﾙﾄ値:9000."},
    {"STRING",         "内容"},
    {"TOONEW",         "FRM-92150: WEBｸﾗｲｱﾝﾄにｻｰﾊﾞｰより新しいﾊﾞｰｼﾞｮﾝが使用されています。"},
    {"TOOOLD",         "FRM-92160: WEBｸﾗｲｱﾝﾄにｻｰﾊﾞｰより古いﾊﾞｰｼﾞｮﾝが使用されています。"},
    {"VERSION",        "Forms Appletのﾊﾞｰｼﾞｮﾝ : {0,number,#######}"},
    {"MENUWINDOW",     "ｳｨﾝﾄﾞｳ"},
    {"MENUCASCADE",    "重ねて表示"},
    {"MENUTILEH",      "上下に並べて表示"},
    {"MENUTILEV",      "左右に並べて表示"},
    {"FIREWERR",       "FRM-92170: ﾌｧｲｱｳｫｰﾙまたはﾌﾟﾛｷｼ･ｻｰﾊﾞｰが応答しません。"},
    {"HTTP1DOT1",      "FRM-92180: ﾊﾟﾌｫｰﾏﾝｽに悪影響を及ぼすﾈｯﾄﾜｰｸ･ｴﾗｰを検出しました。\nﾌｧｲｱ･ｳｫｰﾙまたはﾌﾟﾛｷｼ･ｻｰﾊﾞｰがHTTP 1.1規格に適合していない可能性があります。"},
  };
}
