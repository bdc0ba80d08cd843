/*
 * Scores a token pair by trying a WordNet metric first and falling back to a string metric. The
 * shared WNCache store lets later calls reuse WordNet scores, which are recorded under the WordNet
 * metric's name. Marked tokens bypass WordNet and the cache entirely.
 */
package calbeLor.simlib.linguistic.atoms;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingRecord;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.wn.IWNMetric;
import calbeLor.system.Configs;
import calbeLor.system.WNCache;
import calbeLor.tools.Supports;

public class SingleTokenMetric implements IStringMetric {
	
	private IWNMetric wnMetric;
	private IStringMetric stMetric;
	
	public SingleTokenMetric(IWNMetric wnMatcher, IStringMetric stMatcher){
		this.wnMetric = wnMatcher;
		this.stMetric = stMatcher;
	}

	@Override
	public float getSimScore(String str1, String str2) {
		WNCache wnCache = WNCache.getInstance();
		GMapping<String> mapping;
		float wnScore = Configs.UN_KNOWN;
		float stScore = Configs.UN_KNOWN;
		// A marked token never reaches WordNet, so its score comes only from the string metric
		// applied to the unmarked forms.
		if(Supports.isMarked(str1) || Supports.isMarked(str2))
			wnScore = Configs.UN_KNOWN;
		else{
			//Firstly, looking at the cache.
			mapping = wnCache.getStore().getElement(str1, str2);
			if(mapping != null){
				wnScore = ((GMappingRecord<String>) mapping).getSimScoreByMethod(this.wnMetric.getMetricName());
				// A cached record can exist with no score under this metric's name. NO_VALUE
				// signals that case, and the score is then computed afresh.
				if(wnScore != Configs.NO_VALUE){
					if(Configs.DEBUG)
						System.out.println("WNWrapper: Already existed : " + mapping);
				}
				else
					//Otherwise, computing it with the WordNet metric.
					wnScore = this.wnMetric.getSimScore(str1, str2);				
			}
			else
				//Otherwise, computing it with the WordNet metric.
				wnScore = this.wnMetric.getSimScore(str1, str2);
			if(wnScore > Configs.UN_KNOWN){
				// Only scores at or above AVERAGE are cached, so weaker positive scores are
				// recomputed on every call.
				if(wnScore >= Configs.AVERAGE){
					//Add the score to the cache.
					GMappingRecord<String> record = new GMappingRecord<String>(str1, str2);
					record.addEntry(this.wnMetric.getMetricName(), wnScore);
					wnCache.getStore().addMapping(record);
				}
				return wnScore;
			}
		}
		stScore = this.stMetric.getSimScore(Supports.unMarked(str1), Supports.unMarked(str2));	
			
		// Here wnScore is at or below UN_KNOWN, so the string score usually decides the result.
		return Math.max(wnScore, stScore);
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}
}
