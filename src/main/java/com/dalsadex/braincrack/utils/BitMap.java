/*
 * Stores a set of non-negative ints as one bit each in a byte array, with a running count of added
 * values. add, delete and contain all map a number to byte num>>3 and bit num&7, so 30 lives in
 * byte 3, bit 6; a number whose byte index falls outside the array throws. The print methods and
 * main exercise this on the console.
 */
package com.dalsadex.braincrack.utils;

import java.util.ArrayList;
import java.util.Arrays;

public class BitMap {

	private byte[] arr;
	private int size = 0;
	private final int capacity;

	/**
	 * Allocates n/8+1 bytes, so every number from 0 to n fits; n=81 gives 11 bytes, room for 0 to
	 * 87.
	 */
	public BitMap(int n) {
		this.capacity = n;
		arr = new byte[n / 8 + 1];
	}

	/**
	 * 添加
	 * 
	 * @param num
	 */
	public void add(int num) {
		// size grows just when the bit was clear, so re-adding a number leaves the count
		// unchanged.
		if (!contain(num)) {
			size++;
		}
		/*
		 * 1.num&7得到的是num相对最低位的偏移位数,即为偏移多少位 2.num>>3相当于num/8,相当于映射到相对数组的下标
		 */
		arr[num >> 3] |= (1 << (num & 7));
	}
	
	public void clear() {
		size = 0;
		Arrays.fill(arr, (byte) 0);
	}
	
	public int getCapacity() {
		return capacity;
	}
	
	/**
	 * A shorter array is copied into the existing buffer from index 0; otherwise the given array
	 * itself becomes the buffer.
	 */
	public void setBitMap(byte[] array) {
		if (array.length < capacity) {
			for (int i = 0;i < array.length;i++)
				arr[i] = array[i];
		} else {
			arr = array;
		}
	}
	
	/**
	 * Returns the live buffer, so writes through it change this bitmap.
	 */
	public byte[] getBitMap() {
		return arr;
	}
	
	public int getSize() {
		return size;
	}

	/**
	 * 删除
	 * 
	 * @param num
	 */
	public void delete(int num) {
		arr[num >> 3] &= (~(1 << (num & 7)));
		size--;
	}
	
	/**
	 * Counts consecutive misses in counterContain; a hit resets it to 0.
	 */
	private long counter = 0;
	public long getCounter() {
		return counter;
	}
	
	public boolean counterContain(int num) {
		if ((arr[num >> 3] & (1 << (num & 7))) != 0) {
			counter = 0;
			return true;
		} else {
			counter++;
			return false;
		}
	}
	/**
	 * 判断一个数字是否存在
	 * 
	 * @param num
	 * @return
	 */
	public boolean contain(int num) {
		return (arr[num >> 3] & (1 << (num & 7))) != 0;
	}

	/**
	 * 遍历byte中每个二进制位的情况 power 位从右往左数，第n位 代表是2的n-1次方
	 */
	public void showByte(byte b) {
		// Fills from index 7 down, so the printed row shows the most significant bit first.
		byte[] arr = new byte[8];
		for (int i = 7; i >= 0; i--) {
			arr[i] = (byte) (b & 1);
			b = (byte) (b >> 1);
		}
		for (int i = 0; i < 8; i++) {
			System.out.print(arr[i]);
			System.out.print(" ");
		}
		System.out.println();
	}

	/**
	 * 打印前x行对应数字存在情况
	 * 
	 * @param m
	 */
	public void display(int m) {
		for (int i = 0; i < m; i++) {
			ArrayList<Integer> list = new ArrayList<Integer>();
			byte temp = arr[i];
			for (int j = 0; j < 8; j++) {
				list.add(temp & 1);
				temp = (byte) (temp >> 1);
			}
			System.out.println("a[" + i + "]" + list);
		}
	}

	/**
	 * 显示所有数字
	 */
	public void display() {
		for (byte b : arr) {
			showByte(b);
		}
	}

	public static void main(String[] args) {
		int max = 80;
		int[] array = { 1, 8, 2, 30, 3, 6, 18, 61, 20, 79 };// 测试数据

		// 测试
		BitMap bitMap = new BitMap(max + 1);
		for (int i = 0; i < array.length; i++) {
			bitMap.add(array[i]);
		}

		int temp = 61;
		if (bitMap.contain(temp)) {
			System.out.println("temp: " + temp + " has already exists");
		} else {
			System.out.println("temp: " + temp + " not exists");
		}
		bitMap.display();
		bitMap.clear();
		bitMap.display();
	}
}
