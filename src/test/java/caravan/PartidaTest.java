/*
 * Setup connects the window as Ana by answering its name and address dialogs, connects Bia through
 * the helper's own proxy, and starts a match in which Bia gets position 2. The tests share one
 * server, one Caravan and its hand and turn, so each begins where the last left off, with the turn
 * back on Ana.
 */
package caravan;

import static caravan.Dialogos.clica;
import static caravan.Dialogos.parte;
import static java.awt.BorderLayout.CENTER;
import static java.awt.BorderLayout.PAGE_END;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import QuariVo.JogadaColocarCarta;
import QuariVo.JogadaDescarte;
import QuariVo.JogadaDescartePilha;
import QuariVo.JogadaDesistencia;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A match of the window (Ana, position 1) against a second client (Bia) of the stand-in server:
 * each move is made with the window's buttons and answered by Bia. The moves follow each other.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class PartidaTest {

    /**
     * Created at class load so its dialog-closing thread runs before the first dialog appears.
     */
    static Dialogos dialogos = new Dialogos();
    static Rede rede = new Rede();
    static Caravan caravan;
    static Process servidor;

    @BeforeAll
    static void iniciaPartida() throws Exception {
        int porta = Rede.portaLivre();
        servidor = Rede.servidor(porta);
        caravan = new Caravan();
        // Consumed in order by the next two input dialogs: the player's name, then host:port.
        dialogos.responde("Ana", "localhost:" + porta);
        clica(parte(null), "Conectar...");
        dialogos.esperaMensagem("Conectado com sucesso");
        rede.oponente.conectar("localhost:" + porta, "Bia");
        dialogos.esperaMensagem("O jogador Bia conectou-se ao servidor.");
        clica(parte(null), "Iniciar Partida...");
        dialogos.esperaMensagem("Seu oponente é: Bia");
        assertEquals(2, rede.recebido(Integer.class));
        // The start reaches the window asynchronously, so the test polls until it has the turn.
        Dialogos.espera(caravan::isJogando);
    }

    @AfterAll
    static void fecha() {
        servidor.destroy();
    }

    @Test
    @Order(1)
    public void selecionarEColocarCarta() throws Exception {
        // Carta(2) has number 3, as asserted below; setting slot 0 fixes which card is played.
        caravan.getMao()[0] = new Carta(2);
        Carta segunda = caravan.getMao()[1];
        clica(parte(PAGE_END), "0");
        // Hand slot 0 then pile button 0: the move goes out with pile number 1, one above the
        // window's index, and with no dialog.
        clica(parte(CENTER), "0");
        dialogos.semMensagens();
        JogadaColocarCarta enviada = rede.recebido(JogadaColocarCarta.class);
        assertEquals(1, enviada.getnPilha());
        assertEquals(3, enviada.getCarta().getNumero());
        assertEquals(3, caravan.getTotal(0));
        // The hand closes up after the played card and slot 6 is refilled.
        assertSame(segunda, caravan.getMao()[0]);
        assertNotNull(caravan.getMao()[6]);

        clica(parte(PAGE_END), "0");
        // The turn passed to Bia, so even selecting a card is refused.
        dialogos.esperaMensagem("Espere seu turno");

        // Bia's pile 1 is the window's pile 4
        rede.oponente.enviaJogada(new JogadaColocarCarta(1, "Bia", new Carta(4)));
        Dialogos.espera(caravan::isJogando);
        // Carta(4) has number 5; on the empty pile it is both the top card and the total.
        assertEquals(5, caravan.getUltimaCarta(3).getNumero());
        assertEquals(5, caravan.getTotal(3));
    }

    @Test
    @Order(2)
    public void descartarCarta() throws Exception {
        clica(parte(CENTER), "Descartar Carta");
        dialogos.esperaMensagem("Selecione uma carta antes!");

        // Read before the discard, since discarding slot 2 shifts this card down into slot 2.
        Carta quarta = caravan.getMao()[3];
        clica(parte(PAGE_END), "2");
        clica(parte(CENTER), "Descartar Carta");
        JogadaDescarte enviada = rede.recebido(JogadaDescarte.class);
        assertEquals("Ana", enviada.getNome());
        assertEquals(2, enviada.getPosicao());
        assertSame(quarta, caravan.getMao()[2]);
        assertNotNull(caravan.getMao()[6]);
        assertFalse(caravan.isJogando());

        // Bia's discard only brings a notice and the turn back.
        rede.oponente.enviaJogada(new JogadaDescarte(new Carta(0), "Bia", 0));
        dialogos.esperaMensagem("O jogador Bia descartou uma carta.");
        Dialogos.espera(caravan::isJogando);
    }

    @Test
    @Order(3)
    public void descartarPilha() throws Exception {
        clica(parte(CENTER), "Descartar Pilha");
        dialogos.esperaMensagem("Selecione uma pilha antes");
        // Pile 3 is on Bia's side of the window, which may not be discarded.
        clica(parte(CENTER), "3");
        clica(parte(CENTER), "Descartar Pilha");
        dialogos.esperaMensagem("Você não pode descartar pilhas do seu adversário");

        clica(parte(CENTER), "0");
        // Pile 0 still holds the 3 placed in the first test; unlike a placed card, the discarded
        // pile is sent with the window's own index, 0.
        clica(parte(CENTER), "Descartar Pilha");
        assertEquals(0, rede.recebido(JogadaDescartePilha.class).getnPilha());
        assertNull(caravan.getUltimaCarta(0));
        assertEquals(0, caravan.getTotal(0));

        // Bia's pile 0 is the window's pile 3, which held her 5 from the first test.
        rede.oponente.enviaJogada(new JogadaDescartePilha(0, "Bia"));
        Dialogos.espera(caravan::isJogando);
        assertNull(caravan.getUltimaCarta(3));
        assertEquals(0, caravan.getTotal(3));
    }

    @Test
    @Order(4)
    public void cancelarJogada() throws Exception {
        clica(parte(CENTER), "0");
        clica(parte(PAGE_END), "0");
        // With both a pile and a card selected, cancelling clears both, so each discard button
        // below reports its missing selection.
        clica(parte(CENTER), "Cancela Jogada");
        clica(parte(CENTER), "Descartar Carta");
        dialogos.esperaMensagem("Selecione uma carta antes!");
        clica(parte(CENTER), "Descartar Pilha");
        dialogos.esperaMensagem("Selecione uma pilha antes");
    }

    @Test
    @Order(5)
    public void desistir() throws Exception {
        clica(parte(null), "Desistir...");
        dialogos.esperaMensagem("O vencedor desta partida é: Bia!");
        // Bia is told of the surrender by a JogadaDesistencia.
        rede.recebido(JogadaDesistencia.class);
        assertFalse(caravan.isJogoEmProgresso());
        // left the match and disconnected
        clica(parte(null), "Iniciar Partida...");
        dialogos.esperaMensagem("Conecte-se ao servidor antes de inciiar a partida!");
    }
}
