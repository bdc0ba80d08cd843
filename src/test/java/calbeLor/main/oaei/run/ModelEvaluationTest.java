/*
 * Runs ModelEvaluation.SingleModelEval with J48 on ARFF files from test resources. It then reads
 * the written result file, whose three rows are the test scenario's result, its average and its
 * harmonic mean, each as six numbers. The static repository and ARFF paths are redirected for the
 * test and restored afterwards.
 */
package calbeLor.main.oaei.run;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.classifiers.trees.J48;

import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.system.Configs;

public class ModelEvaluationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The current static values are captured when JUnit creates the test instance, before the test
	 * changes them.
	 */
	private String repository = YAMSetting.REPOSITORY, arffStorage = Configs.ARFF_STORAGE;

	@After
	public void restore() {
		YAMSetting.REPOSITORY = repository;
		Configs.ARFF_STORAGE = arffStorage;
	}

	/**
	 * Parses the numbers after a row's first cell, which is the scenario name or a label such as
	 * "J48-average:". For example, "test 0.667 2" gives {0.667, 2}.
	 */
	static double[] numbers(String line) {
		String[] cells = line.trim().split("\\s+");
		double[] values = new double[cells.length - 1];
		for (int i = 1; i < cells.length; i++)
			values[i - 1] = Double.parseDouble(cells[i]);
		return values;
	}

	@Test
	public void singleModelEvalWritesTestAverageAndHmeanLines() throws Exception {
		// The result file is written to the repository folder, here the temporary one.
		YAMSetting.REPOSITORY = tmp.getRoot().getPath() + File.separator;
		Configs.ARFF_STORAGE = "src/test/resources/arff/";
		// J48 learns s1 > 0.3: of the test rows, two matches are found, one is missed, one non-match is taken
		ModelEvaluation.SingleModelEval(new J48(), "train", new String[] { "test" }, "-junit");

		List<String> lines = Files.readAllLines(new File(tmp.getRoot(), "J48-junit.txt").toPath());
		assertEquals("test", lines.get(0).split("\\s+")[0]);
		// Two found and one false gives precision 2/3. Two found and one missed gives recall 2/3,
		// so F is also 2/3. With a single scenario, the average and harmonic mean equal it.
		double[] expected = { 0.667, 0.667, 0.667, 2, 1, 1 };
		assertArrayEquals(expected, numbers(lines.get(0)), 0);
		assertEquals("J48-average:", lines.get(1).split("\\s+")[0]);
		assertArrayEquals(expected, numbers(lines.get(1)), 0);
		assertEquals("J48-Hmean:", lines.get(2).split("\\s+")[0]);
		assertArrayEquals(expected, numbers(lines.get(2)), 0);
	}
}
