package caravan;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The deck of one player: the 54 cards of Carta's indexes 0 to 53, shuffled.
 */
public class Baralho {
	
	private ArrayList<Carta> cartas;
	
	public Baralho(){
		cartas = new ArrayList<>();
		for(int i = 0; i < 54; i++){
			cartas.add(new Carta(i));
		}
		Collections.shuffle(cartas);
	}
	
	/**
	 * Takes the top card off. An empty deck throws IndexOutOfBoundsException.
	 */
	public Carta compraCarta(){
		return cartas.remove(cartas.size()-1);
	}

}
