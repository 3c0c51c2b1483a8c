/*
 * Makes a fresh, unopened SQL object when process globals run; each screen opens it before
 * querying.
 */
package com.pribemex.rani;

import anywheresoftware.b4a.sql.SQL;

// Of this module the screens use only its process global _sql1, the database connection that they share.
public class aval {
public static SQL _sql1 = null;
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
return "";
}
}
