package oracle.ewt.wizard.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class for the zh_TW locale under the base name WizardBundle.
 */
public class WizardBundle_zh_TW extends ListResourceBundle
{ 
	public Object[][] getContents() { return contents; }
	/**
	 * Each row is a key and its text. A key missing here falls back to the parent bundle.
	 */
	static final Object[][] contents ={ 
			{ "HELP","\u8AAA\u660E"}, 	
			{ "FINISH","\u5B8C\u6210"},
			{ "UNTITLED","\u672A\u547D\u540D"},
			{ "PREV","\u4E0A\u4E00\u6B65(&B)"},
			{ "ADD","\u65B0\u589E"},
			{ "CANCEL","\u53D6\u6D88"},
			{ "NEXT","\u4E0B\u4E00\u6B65(&N)"},
			{ "APPLY","\u5957\u7528(&A)"},
			{ "DELETE","\u522A\u9664"}
			};
}
