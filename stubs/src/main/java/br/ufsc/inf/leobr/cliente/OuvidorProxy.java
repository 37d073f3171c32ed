// Stand-in for the network framework's OuvidorProxy, which is not in this repository (see
// README). The stand-in Proxy calls these from the thread that reads its connection.
package br.ufsc.inf.leobr.cliente;

public interface OuvidorProxy {

    void iniciarNovaPartida(Integer posicao);

    void finalizarPartidaComErro(String message);

    void receberMensagem(String msg);

    void receberJogada(Jogada jogada);

    void tratarConexaoPerdida();

    void tratarPartidaNaoIniciada(String message);
}
