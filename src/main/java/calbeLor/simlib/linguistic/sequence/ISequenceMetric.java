package calbeLor.simlib.linguistic.sequence;

import calbeLor.simlib.linguistic.IStringMetric;

/**
 * Interface for metrics for string sequences.
 *
 */

public interface ISequenceMetric extends IStringMetric {
}
