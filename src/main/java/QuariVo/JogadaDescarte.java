package QuariVo;

import br.ufsc.inf.leobr.cliente.Jogada;

import caravan.Carta;

public class JogadaDescarte implements Jogada {
    private Carta carta;
    private String nome;
    /**
     * Slot of the discarded card in the player's hand, 0 to 6.
     */
    private int posicao;

    public JogadaDescarte(Carta c, String n, int p){
        carta = c;
        nome = n;
        posicao = p;
    }

    public String getNome() {
        return nome;
    }

    public int getPosicao() {
        return posicao;
    }
}
