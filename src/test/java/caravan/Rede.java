/*
 * Starts the server as a child process of the same Java executable and class path and waits for
 * its first output line announcing it listens. As listener of its own Proxy, playing the opponent,
 * it puts every callback into one queue, which recebido reads in arrival order.
 */
package caravan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: the stand-in server started as its own process on this machine, as the README
 * starts it, and the opponent as a second client of it whose callbacks are queued.
 */
public class Rede implements OuvidorProxy {

    /**
     * A Proxy of its own, not Proxy.getInstance(), so the opponent's connection is kept apart from
     * the singleton's.
     */
    public final Proxy oponente = new Proxy();
    private final BlockingQueue<Object> recebidos = new LinkedBlockingQueue<>();

    public Rede() {
        oponente.addOuvinte(this);
    }

    public static int portaLivre() throws IOException {
        // Port 0 lets the system choose a free port; the socket closes on return so the server can
        // bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static Process servidor(int porta) throws IOException {
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "br.ufsc.inf.leobr.cliente.Servidor", String.valueOf(porta))
                .redirectErrorStream(true).start();
        String linha = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        assertTrue(linha != null && linha.startsWith("Servidor escutando"), linha);
        return p;
    }

    /** The next callback the opponent got: its position, a move or a text. */
    @SuppressWarnings("unchecked")
    public <T> T recebido(Class<T> tipo) throws InterruptedException {
        // On a ten-second timeout poll gives null, which fails isInstance and reports "null".
        Object o = recebidos.poll(10, TimeUnit.SECONDS);
        assertTrue(tipo.isInstance(o), String.valueOf(o));
        return (T) o;
    }

    public void iniciarNovaPartida(Integer posicao) {
        recebidos.add(posicao);
    }

    public void finalizarPartidaComErro(String message) {
        recebidos.add(message);
    }

    public void receberMensagem(String msg) {
        recebidos.add(msg);
    }

    public void receberJogada(Jogada jogada) {
        recebidos.add(jogada);
    }

    public void tratarConexaoPerdida() {
        recebidos.add("conexão perdida");
    }

    public void tratarPartidaNaoIniciada(String message) {
        recebidos.add(message);
    }
}
