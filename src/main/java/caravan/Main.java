/*
 * Launches the game by constructing Caravan, which sets up the field, network and interface.
 */
package caravan;

public class Main {
	
	public static void main(String[] args){
		
		new Caravan();
		
	}

}
