package caravan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import QuariVo.JogadaColocarCarta;
import QuariVo.JogadaDesistencia;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules that Caravan applies to the moves of Ana (this window) and Bia (the opponent), with no
 * server: moves go straight to the methods that the window and the network link call.
 */
public class RegrasTest {

    static Dialogos dialogos = new Dialogos();
    static Caravan caravan = new Caravan();
    static final String INVALIDA = "Jogada inválida no tratamento de colocar cartas!";

    @BeforeEach
    void novaPartida() {
        caravan.setCampo(new Campo());
        caravan.setJogadorLocal(new Jogador("Ana"));
        caravan.setJogadorRemoto(new Jogador("Bia"));
        caravan.defineOrdemDeJogada(1);
        caravan.setJogoEmProgresso(true);
    }

    static Carta carta(int numero) {
        return new Carta(numero - 1);
    }

    static boolean coloca(int pilha, int numero) {
        return caravan.trataJogadaColocarCarta(new JogadaColocarCarta(pilha, "Ana", carta(numero)), -1);
    }

    /** Puts cards on a pile as they are, without the checks of a move. */
    static void monta(int pilha, int... numeros) {
        for (int numero : numeros)
            caravan.getCampo().addCarta(carta(numero), pilha);
    }

    @Test
    public void colocarCartaSegueOSentidoDaPilha() throws Exception {
        assertTrue(coloca(1, 5));
        assertTrue(coloca(1, 7));
        assertFalse(coloca(1, 6));
        dialogos.esperaMensagem(INVALIDA);
        assertTrue(coloca(1, 9));
        assertEquals(21, caravan.getTotal(0));

        assertTrue(coloca(2, 8));
        assertTrue(coloca(2, 3));
        assertFalse(coloca(2, 6));
        dialogos.esperaMensagem(INVALIDA);

        // on the opponent's pile too
        assertTrue(coloca(4, 2));
        assertTrue(coloca(4, 4));
        assertFalse(coloca(4, 3));
        dialogos.esperaMensagem(INVALIDA);
        assertEquals(6, caravan.getTotal(3));
    }

    @Test
    public void cartasEspeciaisPedemDuasCartasNaPilha() throws Exception {
        for (int especial : new int[] {11, 12, 13, 53, 54}) {
            assertFalse(coloca(1, especial));
            dialogos.esperaMensagem(INVALIDA);
        }
        monta(2, 4);
        assertFalse(coloca(2, 13));
        dialogos.esperaMensagem(INVALIDA);
        monta(5, 4);
        assertFalse(coloca(5, 12));
        dialogos.esperaMensagem(INVALIDA);
    }

    @Test
    public void efeitosDasCartasEspeciais() throws Exception {
        // 11 takes itself and the card under it away
        monta(1, 3, 5);
        assertTrue(coloca(1, 11));
        assertEquals(3, caravan.getTotal(0));
        assertEquals(3, caravan.getUltimaCarta(0).getNumero());

        // 12 turns the pile's direction
        assertTrue(coloca(2, 3));
        assertTrue(coloca(2, 5));
        assertFalse(coloca(2, 4));
        dialogos.esperaMensagem(INVALIDA);
        assertTrue(coloca(2, 12));
        assertTrue(coloca(2, 4));
        assertEquals(12, caravan.getTotal(1));

        // 13 adds the card under it once more
        monta(3, 3, 5);
        assertTrue(coloca(3, 13));
        assertEquals(13, caravan.getTotal(2));
        // an 11 rebuilds the total as the cards built it
        monta(3, 2);
        assertTrue(coloca(3, 11));
        assertEquals(13, caravan.getTotal(2));

        // a joker doubles the pile, and a king counts the card under it
        caravan.setCampo(new Campo());
        monta(1, 3, 5);
        assertTrue(coloca(1, 53));
        assertEquals(16, caravan.getTotal(0));
        assertTrue(coloca(1, 13));
        assertEquals(21, caravan.getTotal(0));
        // on either side the 11 takes itself and the card under it, not the joker
        for (int pilha : new int[] {2, 5}) {
            monta(pilha, 3, 5, 53, 2, 4);
            assertTrue(coloca(pilha, 11));
            assertEquals(18, caravan.getTotal(pilha - 1));
        }
        monta(4, 3, 5);
        assertTrue(coloca(4, 54));
        assertEquals(16, caravan.getTotal(3));
    }

    @Test
    public void vencedor() throws Exception {
        // piles scoring 21 to 27 that beat the other side's, or face one over 27
        monta(1, 10, 10, 2);
        monta(2, 10, 10, 5);
        monta(3, 10);
        monta(4, 10, 10);
        monta(5, 10, 10, 10);
        monta(6, 10, 10, 6);
        assertEquals(1, caravan.getCampo().verificaSeTemVencedor());
        // a tie scores for nobody
        monta(4, 2);
        assertEquals(0, caravan.getCampo().verificaSeTemVencedor());

        // Ana's move makes her second scoring pile
        caravan.setCampo(new Campo());
        monta(1, 10, 10);
        monta(2, 10, 10, 2);
        assertTrue(coloca(1, 1));
        dialogos.esperaMensagem("O vencedor desta partida é: Ana!");
        assertFalse(caravan.isJogoEmProgresso());

        // Bia's move arrives on the mirrored piles and makes her the winner here too
        novaPartida();
        monta(4, 10, 10);
        monta(5, 10, 10, 2);
        caravan.recebeJogadaServidor(new JogadaColocarCarta(1, "Bia", carta(1)));
        dialogos.esperaMensagem("O vencedor desta partida é: Bia!");
        assertFalse(caravan.isJogoEmProgresso());

        // Bia gives up
        novaPartida();
        caravan.recebeJogadaServidor(new JogadaDesistencia());
        dialogos.esperaMensagem("O vencedor desta partida é: Ana!");
        assertFalse(caravan.isJogoEmProgresso());
    }

    @Test
    public void baralhoEsgotadoPerdeAPartida() throws Exception {
        Baralho baralho = new Baralho();
        Set<String> cartas = new HashSet<>();
        for (int i = 0; i < 54; i++) {
            Carta c = baralho.compraCarta();
            cartas.add(c.getNaipe() + "/" + c.getNumero());
        }
        assertEquals(54, cartas.size());
        assertThrows(RuntimeException.class, baralho::compraCarta);

        Jogador ana = caravan.getJogadorLocal();
        ana.completaMao();
        for (int i = 7; i < 54; i++)
            ana.getBaralho().compraCarta();
        ana.getMao()[0] = carta(5);
        caravan.recebeJogada(new JogadaColocarCarta(1, "Ana", ana.getMao()[0]), 0);
        dialogos.esperaMensagem("O vencedor desta partida é: Bia!");
        assertEquals(5, caravan.getTotal(0));
        assertFalse(caravan.isJogoEmProgresso());
    }
}
