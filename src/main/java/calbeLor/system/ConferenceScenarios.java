/*
 * Holds the conference-track scenario names as a static table.
 */
package calbeLor.system;

/**
 * Scenarios of the OAEI conference track
 *
 */
public class ConferenceScenarios {
    /**
     * Each pair of the seven ontologies appears once, earlier name first, so there are 7·6/2 = 21
     * entries.
     */
    public static String[] full = {
            "cmt-conference", "cmt-confOf", "cmt-edas", "cmt-ekaw", "cmt-iasted", "cmt-sigkdd",
            "conference-confOf", "conference-edas", "conference-ekaw", "conference-iasted", "conference-sigkdd",
            "confOf-edas", "confOf-ekaw", "confOf-iasted", "confOf-sigkdd",
            "edas-ekaw", "edas-iasted", "edas-sigkdd",
            "ekaw-iasted", "ekaw-sigkdd",
            "iasted-sigkdd"
    };
}
