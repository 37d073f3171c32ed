/*
 * Shares one server process and one Caravan window across its ordered steps: connection errors and
 * success, then refusing and starting a match, then the notices when the opponent drops and when
 * the server process is killed.
 */
package caravan;

import static caravan.Dialogos.clica;
import static caravan.Dialogos.parte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Objects;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Connecting, starting a match and the server's notices, from the window's menu "Jogo" against
 * the stand-in server and a second client. The steps follow each other.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class RedeTest {

    /**
     * Built at class load so dialogs are answered and closed from the first step.
     */
    static Dialogos dialogos = new Dialogos();
    static Rede rede = new Rede();
    static Caravan caravan;
    static int porta;
    static Process servidor;

    @BeforeAll
    static void abre() throws Exception {
        porta = Rede.portaLivre();
        servidor = Rede.servidor(porta);
        caravan = new Caravan();
    }

    @AfterAll
    static void fecha() {
        servidor.destroy();
    }

    /**
     * Queues the name and address for the connect dialogs before opening them from the menu.
     */
    static void conecta(String endereco) {
        dialogos.responde("Ana", endereco);
        clica(parte(null), "Conectar...");
    }

    @Test
    @Order(1)
    public void conectar() throws Exception {
        clica(parte(null), "Iniciar Partida...");
        dialogos.esperaMensagem("Conecte-se ao servidor antes de inciiar a partida!");

        // A fresh free port has nothing listening, so the connection fails.
        conecta("localhost:" + Rede.portaLivre());
        dialogos.esperaMensagem("erro de nao possivel conectar");

        conecta("localhost:" + porta);
        dialogos.esperaMensagem("Conectado com sucesso");

        // Connecting again on a live connection is refused.
        conecta("localhost:" + porta);
        dialogos.esperaMensagem("erro de ja conectado");
    }

    @Test
    @Order(2)
    public void iniciarPartida() throws Exception {
        // With only Ana connected there is no second player for the match.
        clica(parte(null), "Iniciar Partida...");
        dialogos.esperaMensagem("Não há jogadores livres suficientes para iniciar a partida.");

        rede.oponente.conectar("localhost:" + porta, "Bia");
        dialogos.esperaMensagem("O jogador Bia conectou-se ao servidor.");

        clica(parte(null), "Iniciar Partida...");
        dialogos.esperaMensagem("Seu oponente é: Bia");
        // Bia's proxy gets position 2, leaving position 1 and the first turn to Ana, with a full
        // hand of seven.
        assertEquals(2, rede.recebido(Integer.class));
        Dialogos.espera(() -> caravan.isJogoEmProgresso());
        assertTrue(caravan.isJogando());
        assertEquals(7, Arrays.stream(caravan.getMao()).filter(Objects::nonNull).count());
    }

    @Test
    @Order(3)
    public void avisosDoServidor() throws Exception {
        // the opponent's connection drops mid-match
        rede.oponente.desconectar();
        dialogos.esperaMensagem("Partida finalizada pelo servidor");
        Thread.sleep(500); // the game disconnects once the notice is closed

        // The window can reconnect once the dropped match has disconnected it.
        conecta("localhost:" + porta);
        dialogos.esperaMensagem("Conectado com sucesso");
        // Killing the server drops the window's connection, which it reports.
        servidor.destroy();
        dialogos.esperaMensagem("Desconectado do servidor");
    }
}
