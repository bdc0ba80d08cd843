package yamLS.SF.alg;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.pcgraph.PCGraph;
import calbeLor.SF.graphs.ext.fixpoints.IFixpoint;
import calbeLor.SF.graphs.ext.weights.IWeighted;

/**
 * Implementation of the Similarity Flooding algorithm 
 */
public class SimilarityFlooding
{
	/**
	 * Run iterations of the Similarity Flooding algorithm. Stops when the maximal 
	 *   sigma is zero, the distance is at most epxilon or maxIteration is reached.
	 *   
	 * @param graph PCGraph
	 * @param approach IWeighted
	 * @param formula IFixpoint
	 * @param maxIteration int
	 * @param epxilon double
	 */
	public static void performSF(PCGraph graph, IWeighted approach,
			IFixpoint formula, int maxIteration, double epxilon) 
	{		
		// Convert PCGraph to IPG with the given weighting approach
		graph.convertToIPG(approach);			
		
		// Counts finished iterations. It also numbers the debug files, two digits wide, so 3 gives
		// a name containing 03.
		int curIteration = 0;

		// Display the current PCGraph 
		if (SFConfigs.DEBUG)
			if (SFConfigs.PRINT_ITERATION)
			{
    			String xmlfilePC = 
    				String.format("%s%02d%s", SFConfigs.fnPrefix, curIteration, SFConfigs.fnSuffix);		
    			graph.generateYGraphML(xmlfilePC, false);			
			}
		
		// With maxIteration at 0 or below no flooding runs, but the graph is still converted and
		// updated once after the loop.
		while (curIteration < maxIteration) 
		{
			if (SFConfigs.DEBUG)
				System.out.println("SimilarityFlooding - step : " + curIteration);

			// Flooding similarity 
			graph.performFixpoint(formula);

			// Normalise sigma n+1 for the next iteration
			double maxSigma = graph.normalizeSigmaN1();

			// Stop when all similarities vanished
			if (maxSigma == 0.0) 
			{			
				// Update sigma n with sigma n+1 for the next iteration
				graph.initPredefined();
				// Leaves before the increment, so this iteration is not counted in the reported
				// step.
				break;
			}
		
			// Update sigma n with sigma n+1 for the next iteration
			graph.initPredefined();

			// Display the current PCGraph 
			if (SFConfigs.DEBUG)
				if (SFConfigs.PRINT_ITERATION)
					if (curIteration > 0) // Skip the first because it is duplicated!!!
					{
		    			// Iteration 0 is skipped because the dump before the loop already wrote
		    			// index 00.
		    			String xmlfilePC = 
		    				String.format("%s%02d%s", SFConfigs.fnPrefix, curIteration, SFConfigs.fnSuffix);		
		    			graph.generateYGraphML(xmlfilePC, false);			
					}
			
			// Updates and check residual 
			double distance = graph.getEuclideanDistance();
			if (SFConfigs.DEBUG)
				System.out.println("SimilarityFlooding - distance = " + distance);
			
			// Incremented before the test, so the iteration that converges is counted.
			curIteration++;
			
			if (distance <= epxilon) 
				break;
		}

		// Update sigma n with sigma n+1
		graph.initPredefined();
		
		if (SFConfigs.DEBUG)
			System.out.println("SimilarityFlooding : stop at step " + curIteration);
		
		// Display a graph: Label on edges are current weight values		
		if (SFConfigs.DEBUG)
			if (SFConfigs.PRINT_ITERATION)
			{
    			String xmlfilePC = 
    				String.format("%s%02d%s", SFConfigs.fnPrefix, curIteration, SFConfigs.fnSuffix);		
    			graph.generateYGraphML(xmlfilePC, false);			
			}
	}
}
