/*
 * Static logging calls; the two-argument e forwards to the three-argument form with a null
 * exception.
 */
package com.alvinix.cisme.comodolib.logging;

public class Logs {

    public static void e(String tag, String message){
        e(tag,message,null);
    }

    public static void e (String tag, String message, Exception ex){
    }

    public static void d (String tag, String message){
    }

    public static void i (String tag, String message){
    }


}
