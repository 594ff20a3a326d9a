/*
 * Wraps one java.util.Random in a lazily created shared instance. Instance(seed) replaces that
 * instance, and dispose clears it so the next Instance() call builds a new unseeded one. The
 * BitMap overloads keep drawing and record each unused value, so they return distinct numbers.
 */
package com.dalsadex.braincrack.utils;

import java.util.Random;

public class MyRandom {
	private Random random;
	private MyRandom() {
		this.random = new Random();
	}

	private static MyRandom Instance;
	public static MyRandom Instance() {
		if (Instance == null)
			Instance = new MyRandom();
		return Instance;
	}

	private MyRandom(long seed) {
		this.random = new Random(seed);
	}
	public static MyRandom Instance(long seed) {
		Instance = null;
		Instance = new MyRandom(seed);
		return Instance;
	}

	public int random(int min, int max) {
		// Both ends are inclusive; if max is below min, the bound is not positive and nextInt
		// throws.
		return min + this.random.nextInt(max - min + 1);
	}

	public float random(float min, float max) {
		return min + this.random.nextFloat() * (max - min);
	}

	/**
	 * Draws from 0 to capacity-1 and retries recursively until bitmap.contain is false, then
	 * records the value. Returns -1 once every slot is marked.
	 */
	public int random(BitMap bitmap) {
		int temp = random(bitmap.getCapacity() - 1);
		if (!bitmap.contain(temp)) {
			bitmap.add(temp);
			return temp;
		} else if (isFull(bitmap)) {
			return -1;
		} else
			return random(bitmap);
	}

	private boolean isFull(BitMap bitmap) {
		for (int i = 0; i < bitmap.getCapacity(); i++)
			if (!bitmap.contain(i))
				return false;
		return true;
	}

	/**
	 * Returns a value from 0 to max inclusive.
	 */
	public int random(int max) {
		return this.random.nextInt(max + 1);
	}

	/**
	 * Retries until counterContain is false; returns -1 once getCounter reaches max - min + 1, the
	 * number of values in the range.
	 */
	public int random(BitMap bitmap, int min, int max) {
		int temp = random(min, max);
		if (!bitmap.counterContain(temp)) {
			bitmap.add(temp);
			return temp;
		} else if (bitmap.getCounter() > max - min) {
			return -1;
		} else {
			return random(bitmap, min, max);
		}
	}

	/**
	 * Clearing the shared Instance means the next Instance() call creates a fresh generator.
	 */
	public void dispose() {
		if (this.random != null) {
			this.random = null;
			Instance = null;
		}
	}

}
