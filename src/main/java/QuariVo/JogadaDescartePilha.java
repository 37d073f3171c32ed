/*
 * Carries a pile-discard move as a Jogada. Its pile number is 0-based, unlike card placement:
 * Campo accepts 0 to 5, with 0 to 2 local, and lets the local player discard only those.
 */
package QuariVo;

import br.ufsc.inf.leobr.cliente.Jogada;

public class JogadaDescartePilha implements Jogada{
    private int nPilha = 0;
    private String nomeJogador;

    public JogadaDescartePilha(int nP , String n){
        nomeJogador = n;
        nPilha = nP;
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

    public void setNomeJogador(String nome) {
        nomeJogador = nome;
    }
}
