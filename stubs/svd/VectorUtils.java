package svd;

import java.util.Arrays;

/**
 * Stand-in for the svd package's VectorUtils: conversion, printing and the cosine of dense vectors.
 */
public class VectorUtils {

	public static float[] Floats(double[] vector) {
		float[] result = new float[vector.length];
		for (int i = 0; i < vector.length; i++)
			result[i] = (float) vector[i];
		return result;
	}

	public static void printVector(float[] vector) {
		System.out.println(Arrays.toString(vector));
	}

	/**
	 * Cosine of the angle between two vectors of the same length; NaN when either is all zeros.
	 */
	public static float CosineMeasure(float[] v1, float[] v2) {
		double dot = 0, n1 = 0, n2 = 0;
		for (int i = 0; i < v1.length; i++) {
			dot += v1[i] * v2[i];
			n1 += v1[i] * v1[i];
			n2 += v2[i] * v2[i];
		}
		return (float) (dot / Math.sqrt(n1 * n2));
	}
}
