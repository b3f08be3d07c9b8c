/*
 * A plain holder with public mutable fields and no behavior; the constructor only copies its
 * arguments.
 */
package com.melvolio.logomatch;

import android.widget.Button;

/**
 * One turned card: its button and its cell in the grid.
 */
public class Card {
	public Button button;
	public int x, y;

	public Card(Button button, int x, int y) {
		this.button = button;
		this.x = x;
		this.y = y;
	}
}
