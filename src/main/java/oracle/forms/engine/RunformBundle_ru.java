package oracle.forms.engine;

import java.util.ListResourceBundle;

 /**
  * ResourceBundle.getBundle finds this class by its base name plus the _ru suffix, so renaming it
  * or moving it to another package breaks lookup for Russian.
  */
 public class RunformBundle_ru
   extends ListResourceBundle
 {
   /**
    * Returns the static table itself. ListResourceBundle copies its rows into a map keyed by
    * string. If a key appears twice, the later row is the one that ends up in the map.
    */
   public Object[][] getContents()
   {
     return sMessageStrings;
   }
   
   /**
    * Placeholders are selected by index, not by position, so a translation can reorder them. In
    * BADURL, the arguments ("u", "t", "d") come out with t before u here, while the Romanian text
    * prints u first. A single quote added to a value would act as a MessageFormat quote and hide
    * the placeholders after it.
    */
   private static final Object[][] sMessageStrings = {
     { "ACCCLS", "FRM-92000: \u0412\u043d\u0443\u0442\u0440\u0435\u043d\u043d\u044f\u044f \u043e\u0448\u0438\u0431\u043a\u0430: \u0421\u0431\u043e\u0439 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u043a\u043b\u0430\u0441\u0441\u0443 Java.\n\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e: {0}" }, 
     { "BADARGS", "FRM-92010: \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440 serverArgs \u043d\u0435 \u0437\u0430\u0434\u0430\u043d \u0438\u043b\u0438 \u043f\u0443\u0441\u0442\u043e\u0439" }, 
     { "BADURL", 
       "FRM-92020: \u0412 \u0431\u0440\u0430\u0443\u0437\u0435\u0440 \u0441 \u0430\u0434\u0440\u0435\u0441\u043e\u043c {1} \u043f\u0435\u0440\u0435\u0434\u0430\u043d \u043d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u044b\u0439 URL {0}\n\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e: {2}" }, 
     { "CLSMIS", 
       "FRM-92030: \u0412\u043d\u0443\u0442\u0440\u0435\u043d\u043d\u044f\u044f \u043e\u0448\u0438\u0431\u043a\u0430: \u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u0438\u0441\u043a\u0430 \u043a\u043b\u0430\u0441\u0441\u0430 Java \u0434\u043b\u044f handleClassId={0}. \u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0432 \u0440\u0435\u0435\u0441\u0442\u0440\u0435?" },
     { "CLSMIS2", "FRM-92040: Внутренняя ошибка: Ошибка поиска класса Java.\nПодробно: {0}" },
     { "CONFAIL", "FRM-92050: Сбой при соединении с сервером: {0}:{1,number,#######}" },
     { "CONMACH", "FRM-92060: Соединение с сервером не установлено.\nНеверно задана машина: {0}:{1,number,#######}" },
     { "CREOBJ", "FRM-92070: Внутренняя ошибка: Сбой при создании объекта Java.\nПодробно: {0}" },
     { "DETAILS", "Подробно..." }, 
     { "EXECFAIL", "FRM-92080: Сбой при выполнении команды.\n  Команда = {0} {1}\nПодробно: {2}" },
     { "GENERIC", "FRM-92090: Произошла непредвиденная ошибка" }, 
     { "INTEGER", "Целочисленное значение" },
     { "NETERR", "FRM-92100: Ваше соединение с сервером прервано,\nчто может быть вызвано ошибкой сети или сбоем работы сервера.\nПотребуется повторно открыть сеанс." }, 
     { "OK", "OK" },
     { "PWDMISMATCH", "FRM-92110: Новые пароли не совпадают. Введите одинаковые пароли." },
     { "REGMIS", "FRM-92120: Отсутствует файл реестра {0}" },
     { "REGMIS2", "FRM-92130: Реестр отсутствует или содержит недействительное значение параметра Dispatcher.\nПодробно: {0}" },
     { "RELNOTE", "FRM-92140: Произошла ошибка {0,number,#######} Информацию об этой ошибке см. в файле с примечаниями к версии (relnotes)." }, 
     { "SRVAPP", "В файле реестра использовано имя приложения." }, 
     { "SRVARGS", "Командная строка для передачи в сервер Runform в формате, принимаемом выполняемым модулем форм." }, 
     { "SRVHOST", "Имя хост-машины для обращения." },
     { "SRVPORT", "Порт для обращения к серверу. По умолчанию - 9000." },
     { "STRING", "Строковое значение" }, 
     { "TOONEW", "FRM-92150: Слишком новая версия клиента WEB." },
     { "TOOOLD", "FRM-92160: Устаревшая версия клиента WEB." }, 
     { "VERSION", "Версия апплеты форм: {0,number,#######}" },
     { "MENUWINDOW", "Окно" }, { "MENUCASCADE", "Каскад" }, { "MENUTILEH", "Разместить по горизонтали" }, 
     { "MENUTILEV", "Разместить по вертикали" }, 
     { "FIREWERR", "FRM-92170: Брандмауэр или прокси-сервер не отвечает." }, 
     { "HTTP1DOT1", "FRM-92180: Нами обнаружены ошибки сети, которые ухудшат производительность.\nВозможно, Ваш брандмауэр или прокси-сервер не удовлетворяет стандарту HTTP 1.1." }
   };
 }
