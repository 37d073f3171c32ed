/*
 * Connects the game to the leobr multiplayer framework. The constructor registers this object as
 * listener on the shared Proxy singleton. Outgoing calls (connect, start, send a move, disconnect)
 * go to the proxy, while server callbacks are handed to Caravan, which shows messages, begins a
 * match or applies a received move. Only iniciarPartida throws to its caller; other failures
 * become Caravan messages, log entries or a false result.
 */
package pririTor;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import caravan.Caravan;

import java.util.logging.Level;
import java.util.logging.Logger;

///classe interface de comunicação com o framework leobr
public class InterfaceQuariVo implements OuvidorProxy {

    private Proxy proxy = Proxy.getInstance();
    private Caravan caravan;
    
    public InterfaceQuariVo(Caravan c) {
        proxy.addOuvinte(this);
        caravan = c;
    }
    
    /**
     * Returns true once the proxy accepts the connection; each of the three failures shows its own
     * message through Caravan and returns false.
     */
    public boolean conectar(String enderecoServ, String nomeJogador) {
        try {
            proxy.conectar(enderecoServ, nomeJogador);
            return true;
        }
       catch(JahConectadoException ex)
       {
            caravan.mostraMensagem("erro de ja conectado");
            return false;
       }
        catch (NaoPossivelConectarException ex) {
            caravan.mostraMensagem("erro de nao possivel conectar");
            return false;
        } catch (ArquivoMultiplayerException ex) {
            caravan.mostraMensagem("arquivo multiplayer erro");
            return false;
        }
    }
    
    /**
     * Reads the names at positions 1 and 2 and returns the one not equal to nomeJogador; with
     * players A and B and nomeJogador B, aux1 is A and is returned.
     */
    public String obterNomeOponente(String nomeJogador) {
       String aux1 = proxy.obterNomeAdversario(1);
       String aux2 = proxy.obterNomeAdversario(2);
       if(aux1.equals(nomeJogador))
           return aux2;
       else
           return aux1;
    }
    
    /**
     * If no match is running the move is only logged and dropped, and the caller gets no signal.
     */
    public void enviarJogada(Jogada jogada) { // Chamado pelo Cliente para enviar uma jogada ao Servidor
            try {
                proxy.enviaJogada(jogada);
            } catch (NaoJogandoException ex) {
                Logger.getLogger(InterfaceQuariVo.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
    
    public void desconectar(){
         try {
             // With no match running there is none to end, and the connection still closes.
             try {
                 proxy.finalizarPartida();
             } catch (NaoJogandoException ex) {
             }
             proxy.desconectar();
         } catch (NaoConectadoException ex) {
             Logger.getLogger(InterfaceQuariVo.class.getName()).log(Level.SEVERE, null, ex);
         }
    }
    
    /**
     * 2 is the number of players requested for the match.
     */
    public void iniciarPartida() throws NaoConectadoException { // Chamado pelo Cliente para iniciar a Partida com o Servidor
        proxy.iniciarPartida(2);
    }
    
    public void iniciarNovaPartida(Integer posicao) { // Chamado pelo Servidor para iniciar Partida, mesmo que a partida não esteja iniciada
                caravan.receberInicioPartida(posicao);
    }

    /**
     * The server's message is not shown; the user sees a fixed text and the connection is closed.
     */
    public void finalizarPartidaComErro(String message) {
        caravan.mostraMensagem("Partida finalizada pelo servidor");
        this.desconectar();
    }

    public void receberMensagem(String msg) {
         caravan.mostraMensagem(msg);
    }

    public void receberJogada(Jogada jogada) {
        caravan.recebeJogadaServidor(jogada);
    }

    public void tratarConexaoPerdida() {
        caravan.mostraMensagem("Desconectado do servidor");
    }

    public void tratarPartidaNaoIniciada(String message) {
        caravan.mostraMensagem(message);
    }

}
