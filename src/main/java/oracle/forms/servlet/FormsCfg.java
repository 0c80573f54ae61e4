package oracle.forms.servlet;

/**
 * One value of the config file: its section, its name (lower case) and its value, as
 * ConfigFileParser.populateVector reads them.
 */
class FormsCfg {

  FormsCfg(String theCfgSection, String theCfgName, String theCfgValue) {
    cfgSection = theCfgSection;
    cfgName = theCfgName;
    cfgValue = theCfgValue;
  }

  String cfgSection;
  String cfgName;
  String cfgValue;
}
