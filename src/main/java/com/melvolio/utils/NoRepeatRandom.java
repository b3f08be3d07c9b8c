/*
 * Draws integers from an inclusive range without repeats, keeping the values not yet drawn in the
 * first size slots of an array.
 */
package com.melvolio.utils;

public class NoRepeatRandom
	{
		private int []number = null;
		private int N = -1;
		private int size = 0;
		
		/**
		 * 采用数组产生随机不重复数，每个数号为 Nmin至Nmax
		 */
		public NoRepeatRandom(int Nmin, int Nmax)  
		{  
			N = Nmax - Nmin + 1;  
			number = new int[N];  
			int n = Nmin;  
			for(int i=0; i<N; i++)  
			{  
				number[i] = n;  
				n++;  
			}  
			size = N;
		}  
		
		/**
		 * 重设
		 */
		public void Reset() 
		{
			// Drawn values sit in the array's tail, so restoring size makes all N values drawable
			// again.
			size = N;
		}
		
		/**
		 * 返回一个随机不重复数
		 */
		public int GetRandom()  
		{  
			if(size <= 0)
			{
				return -1;  // 已无剩余数
			}
			// Picks a slot in [0, size), swaps it to the end of the live region and shrinks that
			// region; e.g. for range 1..3, i=0 returns 1, the array becomes 3,2,1 and 3,2 stay
			// live.
			int i = (int)(size * Math.random());  
			int ret = number[i];  
			number[i] = number[size-1];  
			number[size-1] = ret;  
			size--;  
			return ret;  
		}  
	};
