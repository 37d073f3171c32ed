// Stand-in for the network framework's Proxy, which is not in this repository (see README): the
// game's client of the stand-in Servidor in this folder. It talks to it over TCP with serialized
// Object[] messages {tipo, dados...} and calls the listeners from the thread that reads them.
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Proxy {

    public static final int PORTA_PADRAO = 6060;

    private static final Proxy instancia = new Proxy();

    private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<>();
    private Socket socket;
    private ObjectOutputStream saida;
    private String[] nomes;
    private boolean jogando;

    public static Proxy getInstance() {
        return instancia;
    }

    public void addOuvinte(OuvidorProxy ouvinte) {
        ouvintes.add(ouvinte);
    }

    /**
     * servidor is "host" or "host:porta"; without a port PORTA_PADRAO is used.
     */
    public synchronized void conectar(String servidor, String nome)
            throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
        if (socket != null)
            throw new JahConectadoException();
        try {
            String[] partes = servidor.split(":");
            Socket s = new Socket(partes[0], partes.length > 1 ? Integer.parseInt(partes[1]) : PORTA_PADRAO);
            saida = new ObjectOutputStream(s.getOutputStream());
            saida.flush();
            ObjectInputStream entrada = new ObjectInputStream(s.getInputStream());
            socket = s;
            envia("conectar", nome);
            new Thread(() -> escuta(s, entrada)).start();
        } catch (IOException | NumberFormatException ex) {
            throw new NaoPossivelConectarException();
        }
    }

    public synchronized void iniciarPartida(int numeroJogadores) throws NaoConectadoException {
        if (socket == null)
            throw new NaoConectadoException();
        envia("iniciar", numeroJogadores);
    }

    public synchronized void enviaJogada(Jogada jogada) throws NaoJogandoException {
        if (!jogando)
            throw new NaoJogandoException();
        envia("jogada", jogada);
    }

    /**
     * Name of the player at posicao (1 to n) of the current match.
     */
    public synchronized String obterNomeAdversario(Integer posicao) {
        return nomes[posicao - 1];
    }

    public synchronized void finalizarPartida() throws NaoConectadoException, NaoJogandoException {
        if (socket == null)
            throw new NaoConectadoException();
        if (!jogando)
            throw new NaoJogandoException();
        jogando = false;
        envia("sair");
    }

    public synchronized void desconectar() throws NaoConectadoException {
        if (socket == null)
            throw new NaoConectadoException();
        try {
            socket.close();
        } catch (IOException ex) {
        }
        socket = null;
        jogando = false;
    }

    private synchronized void envia(Object... mensagem) {
        escreve(saida, mensagem);
    }

    /**
     * Writes one message; a failure is left to the thread that reads the same connection, which
     * sees it broken. Also used by Servidor.
     */
    static void escreve(ObjectOutputStream saida, Object[] mensagem) {
        try {
            saida.writeObject(mensagem);
            // Without reset a later message that reuses an object arrives as the first copy.
            saida.reset();
            saida.flush();
        } catch (IOException ex) {
        }
    }

    private void escuta(Socket s, ObjectInputStream entrada) {
        try {
            while (true) {
                Object[] mensagem = (Object[]) entrada.readObject();
                synchronized (this) {
                    if (mensagem[0].equals("iniciar")) {
                        nomes = (String[]) mensagem[2];
                        jogando = true;
                    }
                    // the server has ended the match
                    if (mensagem[0].equals("erro"))
                        jogando = false;
                }
                for (OuvidorProxy ouvinte : ouvintes) {
                    switch ((String) mensagem[0]) {
                        case "iniciar" -> ouvinte.iniciarNovaPartida((Integer) mensagem[1]);
                        case "jogada" -> ouvinte.receberJogada((Jogada) mensagem[1]);
                        case "mensagem" -> ouvinte.receberMensagem((String) mensagem[1]);
                        case "naoIniciada" -> ouvinte.tratarPartidaNaoIniciada((String) mensagem[1]);
                        case "erro" -> ouvinte.finalizarPartidaComErro((String) mensagem[1]);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            synchronized (this) {
                // Closed by desconectar, or an older connection: nothing to report.
                if (socket != s)
                    return;
                socket = null;
                jogando = false;
            }
            for (OuvidorProxy ouvinte : ouvintes)
                ouvinte.tratarConexaoPerdida();
        }
    }
}
