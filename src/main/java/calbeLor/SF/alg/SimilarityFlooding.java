/*
 * Runs the iterative propagation on a PCGraph. The graph is first converted with the given
 * weighting approach. Each pass then applies the fixpoint formula and normalizes, stopping on a
 * zero maximum, on a Euclidean distance at or below epxilon, or after maxIteration passes. Debug
 * flags add console output and numbered GraphML snapshots.
 */
package calbeLor.SF.alg;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.pcgraph.PCGraph;
import calbeLor.SF.graphs.ext.fixpoints.IFixpoint;
import calbeLor.SF.graphs.ext.weights.IWeighted;

public class SimilarityFlooding {

	public static void performSF(PCGraph graph, IWeighted approach, IFixpoint formula, int maxIteration, double epxilon) {
		graph.convertToIPG(approach);
		if (SFConfigs.DEBUG && SFConfigs.PRINT_ITERATION) {
			int iteration = 0;
			String xmlfilePC = String.format("%s%02d%s", SFConfigs.fnPrefix, iteration, SFConfigs.fnSuffix);
			graph.generateYGraphML(xmlfilePC, false);
		}
		int curIteration = 0;
		while (curIteration < maxIteration) {
			if (SFConfigs.DEBUG) 
				System.out.println("SimilarityFlooding - step : " + curIteration);
			graph.performFixpoint(formula);
			double maxSigma = graph.normalizeSigmaN1();
			if (maxSigma == 0) {
				graph.initPredefined();
				break;
			}
			graph.initPredefined();
			// Skipping pass 0 keeps the snapshot written before the loop as file 00 instead of
			// overwriting it.
			if (SFConfigs.DEBUG && SFConfigs.PRINT_ITERATION && curIteration > 0) {
				String xmlfilePC = String.format("%s%02d%s", SFConfigs.fnPrefix, curIteration, SFConfigs.fnSuffix);
				graph.generateYGraphML(xmlfilePC, false);
			}
			double distance = graph.getEuclideanDistance();
			if (SFConfigs.DEBUG) 
				System.out.println("SimilarityFlooding - distance = " + distance);
			// Incrementing before the epxilon test makes the reported stop step equal the number
			// of finished passes: a distance within epxilon on the second pass stops at step 2.
			curIteration++;
			if (distance <= epxilon)
				break;
		}
		graph.initPredefined();
		if (SFConfigs.DEBUG)
			System.out.println("SimilarityFlooding : stop at step " + curIteration);
		if (SFConfigs.DEBUG && SFConfigs.PRINT_ITERATION) {
			String xmlfilePC = String.format("%s%02d%s", SFConfigs.fnPrefix, curIteration, SFConfigs.fnSuffix);
			graph.generateYGraphML(xmlfilePC, false);
		}
	}
}
