/*
 * Models one numbered stack of cards in play, with a running total, a direction and a bust flag.
 * addCarta only appends a card, and total, sentido and estourada are never recomputed here; they
 * change only through their setters. getLastCarta returns the top card, or null when the stack is
 * empty.
 */
package caravan;

import java.util.ArrayList;

public class Pilha {
	private ArrayList<Carta> pilha;
	private int sentido = 0;
	private int total = 0;
	private boolean estourada = false;
	private int numero;
	
	public Pilha(int numeroPilha){
		numero = numeroPilha;
		pilha = new ArrayList<>();
	}

	public boolean isEstourada() {
		return estourada;
	}

	public void setEstourada(boolean estourada) {
		this.estourada = estourada;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public ArrayList<Carta> getPilha() {
		return pilha;
	}

	public void setPilha(ArrayList<Carta> pilha) {
		this.pilha = pilha;
	}

	public int getSentido() {
		return sentido;
	}

	public void setSentido(int sentido) {
		this.sentido = sentido;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
		// Each new total is also printed to standard output.
		System.out.println("total na classe pilha  "+this.total);
	}
	
	public void addCarta(Carta carta){
		pilha.add(carta);
	}
	
	public Carta getLastCarta(){
		
		if(pilha.size() > 0){
			return pilha.get(pilha.size()-1);
		}else{
			return null;
		}
		
	}
}
