/*
 * Mutable holder for three ints, with public fields set at construction.
 */
package com.vellafen.digimon_crusader;

class IntTriple {
	public int first, second, third;
	IntTriple(int first, int second, int third) {
		this.first  = first;
		this.second = second;
		this.third  = third;
	}
}
