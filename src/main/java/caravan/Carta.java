/*
 * Builds a transmittable card from a 0-based deck index. The index is shifted to 1-based, then
 * 1–13 gives suit 1, 14–26 suit 2, 27–39 suit 3 and 40–52 suit 4, each numbered 1–13. For example,
 * index 14 becomes 15, which gives suit 2, number 2. Indexes 52 and 53 give jokers in suit 5,
 * which keep 53 or 54 as their number.
 */
package caravan;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Carta implements Jogada {
	
	private int naipe;
	private int numero;
	
	public Carta(int indice){
		//Constroi carta de acordo com a posição dela no indice do baralho.
		if(++indice <= 13){
			this.naipe = 1;
			this.numero = indice;
		}if(indice > 13 && indice <= 26){
			this.naipe = 2;
			this.numero = (indice-13);
		}if(indice > 26 && indice <= 39){
			this.naipe = 3;
			this.numero = (indice-26);
		}if (indice > 39 && indice <= 52){
			this.naipe = 4;
			this.numero = (indice-39);
		}if (indice == 53 || indice == 54){
			//Nipe = 5 representa os coringas
			this.naipe = 5;
			this.numero = indice;
		}
	}

	public int getNaipe() {
		return naipe;
	}

	public void setNaipe(int naipe) {
		this.naipe = naipe;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

}
