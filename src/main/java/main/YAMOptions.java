/*
 * Holds process-wide settings as static fields: three paths and seven boolean switches, shared by
 * whatever code reads or assigns them.
 */
package main;

public class YAMOptions 
{
    /**
     * These paths stay null until assigned.
     */
    public static String SRC_ONTO_PATH;
    public static String TAR_ONTO_PATH;
    public static String ALIGN_OUTPUT_PATH;
    
    public static boolean ML_METHOD = false;
    public static boolean IR_METHOD = true;
    public static boolean IB_METHOD = true;
    public static boolean SP_METHOD = true;
    public static boolean SV_METHOD = true;
    public static boolean EVALUATION = false;
    public static boolean NOTRANSLATED = false;
    
}
