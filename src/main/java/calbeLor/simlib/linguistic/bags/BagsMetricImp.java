/*
 * Compares two arrays of tokens in two steps. Every token pair is scored with a wrapped string
 * metric into a matrix, and that matrix is reduced by the aggregator chosen at construction.
 */
package calbeLor.simlib.linguistic.bags;

import calbeLor.simlib.ext.GenericMongeElkan;
import calbeLor.simlib.ext.MaxScore;
import calbeLor.simlib.ext.SigmoidMongeElkan;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.system.Configs;

public class BagsMetricImp implements IBagsMetric {

	public static final int GENERIC = 1;
	public static final int SIGMOID = 2;
	public static final int MAXSCORE = 3;
	private IStringMetric metric;
	private int func;
	
	public BagsMetricImp(IStringMetric metric){
		this.metric = metric;
		this.func = MAXSCORE;
	}
	
	public BagsMetricImp(IStringMetric metric, int func){
		this.metric = metric;
		// Only GENERIC and SIGMOID are kept as given. Any other value, MAXSCORE included, becomes
		// MAXSCORE.
		if(func > 0 && func < MAXSCORE)
			this.func = func;
		else
			this.func = MAXSCORE;
	}

	@Override
	public double getBagScore(String[] bag1, String[] bag2) {
		// An empty array on either side returns UN_MATCHED without calling the metric.
		if(bag1.length == 0 || bag2.length == 0)
			return Configs.UN_MATCHED;
		else{
			// Rows follow bag1 and columns follow bag2; for example, bags of 2 and 3 tokens cost 6
			// metric calls.
			double[][] simMat = new double[bag1.length][bag2.length];
			for(int i = 0; i < bag1.length; i++){
				for(int j = 0; j < bag2.length; j++){
					simMat[i][j] = this.metric.getSimScore(bag1[i], bag2[j]);
				}
			}
			//Extracting using GENERIC
			if(this.func == GENERIC){
				return GenericMongeElkan.getScore(simMat, bag1.length, bag2.length, 2);
			}
			else if(this.func == SIGMOID){
				return SigmoidMongeElkan.getScore(simMat, bag1.length, bag2.length);
			}
			//Extracting using MAX
			else if(this.func == MAXSCORE){
				return MaxScore.getScore(simMat, bag1.length, bag2.length);
			}
			else
				return 0.0;
		}
	}

	@Override
	public String getMetricName() {
		String mname = this.metric.getMetricName();
		// The G, S or M prefix gives one string metric a distinct name for each aggregator.
		if(this.func == GENERIC)
			return "G" + mname;
		else if(this.func == SIGMOID)
			return "S" + mname;
		else if(this.func == MAXSCORE)
			return "M" + mname;
		else
			return mname;
	}
}
