/*
 * Carries a card-placement move through the leobr proxy as a Jogada. Campo.trataJogadaColocarCarta
 * validates it: pile numbers run 1 to 6, where 1 to 3 are the local side and 4 to 6 the remote
 * side.
 */
package QuariVo;

import br.ufsc.inf.leobr.cliente.Jogada;

import caravan.Carta;

public class JogadaColocarCarta implements Jogada {
    private Carta carta;
    private int nPilha;
    private String nomeJogador;

    public JogadaColocarCarta(int p ,String n,Carta c){
        this.carta = c;
        nomeJogador = n;
        nPilha = p;
    }

    public Carta getCarta() {
        return carta;
    }

    public void setCarta(Carta carta) {
        this.carta = carta;
    }

    public int getnPilha() {
        return nPilha;
    }

    public void setnPilha(int nPilha) {
        this.nPilha = nPilha;
    }

    public String getNomeJogador() {
        return nomeJogador;
    }

    public void setNomeJogador(String nomeJogador) {
        this.nomeJogador = nomeJogador;
    }
}
