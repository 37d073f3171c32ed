/*
 * Starts the game through Main.main and checks the window's layout by searching its components:
 * the menu, the two hands at top and bottom, and the piles and action buttons in the center.
 */
package caravan;

import static caravan.Dialogos.parte;
import static caravan.Dialogos.procura;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.BorderLayout;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

public class JanelaTest {

    @Test
    public void janelaAbreComMenuPilhasEMaos() {
        Main.main(new String[0]);

        JMenu menu = (JMenu) procura(parte(null), JMenu.class).get(0);
        assertEquals("Jogo", menu.getText());
        // skip(1) drops the menu itself, which procura lists first because a JMenu is also a
        // JMenuItem.
        assertEquals(List.of("Conectar...", "Iniciar Partida...", "Desistir..."),
                procura(menu, JMenuItem.class).stream().skip(1).map(JMenuItem::getText).collect(Collectors.toList()));

        // the opponent's seven card backs and the local hand of seven
        assertEquals(7, procura(parte(BorderLayout.PAGE_START), JButton.class).stream().filter(b -> b.getIcon() != null).count());
        assertEquals(7, procura(parte(BorderLayout.PAGE_END), JButton.class).stream().filter(b -> b.getIcon() == null).count());

        List<JButton> centro = procura(parte(BorderLayout.CENTER), JButton.class);
        // procura walks children in order, so the six pile buttons named 0 to 5 must come before
        // the four action buttons for limit and skip to split them.
        assertEquals(List.of("0", "1", "2", "3", "4", "5"),
                centro.stream().limit(6).map(JButton::getName).collect(Collectors.toList()));
        assertEquals(List.of("Desistir", "Descartar Carta", "Descartar Pilha", "Cancela Jogada"),
                centro.stream().skip(6).map(JButton::getText).collect(Collectors.toList()));
        assertEquals(6, procura(parte(BorderLayout.CENTER), JLabel.class).stream().filter(l -> l.getText().equals("0")).count());
    }
}
