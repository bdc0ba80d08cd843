package main;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import yamLS.main.ScalabilityTrack;
import yamLS.main.VeryLargeScaleTrack;
import zalsato.loaders.OntoLoader;
import calbeLor.system.Configs;
import yamLS.tools.SystemUtils;
import calbeLor.tools.wordnet.WordNetHelper;

import calbeLor.main.oaei.run.YAM;

/*
 * Entry point: chooses a matcher according to the size of the two ontologies.
 */
public class MainProgram {

    /*
     * Method to preprocess two ontologies 
     * (check if they are small, medium or large)
     * Return:
     * 		type = 0 <=> small ontologies
     * 		type = 1 <=> medium ontologies
     * 		type = 2 <=> large ontologies		
     */
    public static int preprocessing(URL source, URL target)
    {
        /*
         * Default type = 1 equal medium ontologies.
         */
        int type = 1;

        // Both ontologies are loaded here only to count their entities. The loaders are closed
        // again before any matcher runs.
        OntoLoader srcLoader = new OntoLoader(source);
        OntoLoader tarLoader = new OntoLoader(target);

        /* 
         * Small ontologies if both ontologies contain at most 200 entities. 
         */

        if (srcLoader.getTotalEntities() <= 200 && tarLoader.getTotalEntities() <= 200) {
            // Small needs both sides at 200 or fewer. For example, 150 and 200 entities give 0.
            type = 0;
        }

        /*
         * Large ontologies if either ontology contains at least 1000 entities. 
         */
        if (srcLoader.getTotalEntities() >= 1000 || tarLoader.getTotalEntities() >= 1000) {
            // One side at 1000 or more is enough: 150 and 1200 give 2, while 150 and 500 keep the
            // default 1. No pair can pass both tests, so the order of the two checks does not
            // matter.
            type = 2;
        }

        srcLoader.close();
        tarLoader.close();

        SystemUtils.freeMemory();

        return type;
    }

    /*
     * Method to align two ontologies.
     * Check the size of the two ontologies to adopt appropriate matching algorithm
     * 		Small: using YAM++ matcher
     * 		Medium: using ScalabilityTrack matcher
     * 		Large: using VeryLargeScaleTrack matcher
     */
    public static String align(URL source, URL target)
    {
        // A failure while setting up WordNet is ignored, and matching goes on.
        try {
            WordNetHelper.getInstance().initializeWN(Configs.WNDIR, Configs.WNVER);
            WordNetHelper.getInstance().initializeIC(Configs.WNIC);
        } catch (Exception e) {

        }

        int type = preprocessing(source, target);
        SystemUtils.freeMemory();
        if (type == 0) //small ontologies
        {
            YAM matcher = YAM.getInstance();
            return matcher.align(source, target);
        }
        if (type == 1) //medium ontologies
        {
            return ScalabilityTrack.align(source, target);
        }
        if (type == 2) //large ontologies
        {
            return VeryLargeScaleTrack.align(source, target);
        }
        // Reached only for a type other than 0, 1 or 2, which preprocessing never returns.
        return null;
    }

    public static void match(String sourcePath, String targetPath, String outputPath) {
        long startTime = System.currentTimeMillis();

        System.out.println("START MATCHING.....");

        System.out.println("Source ontology : " + sourcePath);
        System.out.println("Target ontology : " + targetPath);
        System.out.println("Alignment output : " + outputPath);

        // Any failure here is printed, and the finish and timing lines below still run.
        try {
            URL source = new File(sourcePath).toURI().toURL();
            URL target = new File(targetPath).toURI().toURL();

            String alignmentString = align(source, target);

            File alignmentFile = new File(outputPath);
            try (FileWriter fw = new FileWriter(alignmentFile)) {
                fw.write(alignmentString);
                fw.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("FINISH. PATH TO OUTPUT : " + outputPath);

        long endTime = System.currentTimeMillis();

        // Elapsed wall-clock time in milliseconds.
        System.out.println("Running time = " + (endTime - startTime));
    }

    /**
     * Writes the alignment to a new temporary .rdf file and returns its URL, or null if any step
     * fails.
     */
    public static URL testAlign(URL source, URL target) {
        try {
            String alignmentString = align(source, target);

            File alignmentFile = File.createTempFile("alignment", ".rdf");
            try (FileWriter fw = new FileWriter(alignmentFile)) {
                fw.write(alignmentString);
                fw.flush();
            }

            return alignmentFile.toURI().toURL();
        } catch (Exception e) {

        }
        return null;
    }

    public static void main(String args[]) throws Exception {
        long startTime = System.currentTimeMillis();

        System.out.println("START...");

        // The source, target and output paths are all built from this scenario folder.
        String scenarioName = "cmt-conference-2009";
        String scenarioPath = "C:\\matcher\\sourceforge\\OAEI2012\\scenarios\\".concat(scenarioName).concat(File.separator);
        String sourceName = "source.owl";
        String targetName = "target.owl";

        match(scenarioPath + sourceName, scenarioPath + targetName, scenarioPath + scenarioName + ".rdf");

        long endTime = System.currentTimeMillis();

        System.out.println("Running time = " + (endTime - startTime));

        System.out.println("FINISH.");
    }
}
