/*
 * Holds one player's name, private Baralho, seven-slot hand, and turn and victory flags. The named
 * constructor starts with a fresh deck and jogando true, while the no-argument one leaves the
 * name, deck and hand null. Cards leave the hand through retiraCartaMao and are replaced by
 * compraCarta, which always fills the last slot.
 */
package caravan;

public class Jogador {

	private String nome;
	private Baralho baralho;
	private Carta[] mao;
	private boolean primeiroAJogar;
	private boolean vencedor;
	private boolean jogando;

	public Jogador(String nomeJogador) {
		nome = nomeJogador;
		baralho = new Baralho();
		mao = new Carta[7];
		vencedor = false;
		jogando = true;
		primeiroAJogar = false;
		
	}

	public Jogador() {
		jogando = false;
	}

	public boolean compraCarta() {
		try {
			mao[6] = baralho.compraCarta();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void completaMao() {

		for (int i = 0; i < 7; i++) {
			mao[i] = baralho.compraCarta();
		}
	}

	public String getNome() {

		return nome;
	}

	public boolean setPrimeiro() {
		primeiroAJogar = true;
		return true;
	}

	/**
	 * Shifts the remaining cards left into a new array, so slot 6 ends up null. For example,
	 * posicao 2 moves old slots 0, 1, 3, 4, 5 and 6 into slots 0 to 5. A posicao outside 0 to 6
	 * keeps all seven cards.
	 */
	public void retiraCartaMao(int posicao) {
		Carta[] novaMao = new Carta[7];
		int indice = 0;
		int pos = 0;
		
		while (indice < 7) {
			if(indice != posicao){
				novaMao[pos] = mao[indice];
				pos++;
			}
			indice++;
		}
		mao= novaMao;
		
	}

	public Baralho getBaralho() {
		return baralho;
	}

	public void setBaralho(Baralho baralho) {
		this.baralho = baralho;
	}

	public boolean isJogando() {
		return jogando;
	}

	public void setJogando(boolean jogando) {
		this.jogando = jogando;
	}

	public Carta[] getMao() {
		return mao;
	}

	public boolean isPrimeiroAJogar() {
		return primeiroAJogar;
	}

	public void setPrimeiroAJogar(boolean primeiroAJogar) {
		this.primeiroAJogar = primeiroAJogar;
	}

	public boolean isVencedor() {
		return vencedor;
	}

	public void setVencedor(boolean vencedor) {
		this.vencedor = vencedor;
	}

	public void setMao(Carta[] mao) {
		this.mao = mao;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
	
}
