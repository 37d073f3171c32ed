package caravan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper standing in for the user at the window: it records the text of each message dialog
 * and closes it, answers input dialogs from a queue, and finds and clicks the window's buttons.
 */
public class Dialogos {

    private final BlockingQueue<String> mensagens = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> respostas = new LinkedBlockingQueue<>();
    private final Map<JOptionPane, Long> vistos = new IdentityHashMap<>();

    public Dialogos() {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    SwingUtilities.invokeAndWait(this::fechaDialogos);
                    Thread.sleep(30);
                } catch (Exception ex) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void fechaDialogos() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing())
                continue;
            for (JOptionPane pane : procura(w, JOptionPane.class)) {
                if (pane.getValue() != JOptionPane.UNINITIALIZED_VALUE)
                    continue;
                Long desde = vistos.putIfAbsent(pane, System.currentTimeMillis());
                // closed before show() enters its modal loop, a dialog would leave its caller waiting
                if (desde == null || System.currentTimeMillis() - desde < 150)
                    continue;
                if (desde != 0) {
                    vistos.put(pane, 0L);
                    if (pane.getWantsInput())
                        pane.setInputValue(respostas.poll());
                    else
                        mensagens.add(String.valueOf(pane.getMessage()));
                }
                pane.setValue(JOptionPane.OK_OPTION);
            }
        }
    }

    /** Answers for the next input dialogs, in order. */
    public void responde(String... textos) {
        respostas.addAll(List.of(textos));
    }

    public void esperaMensagem(String esperada) throws InterruptedException {
        assertEquals(esperada, mensagens.poll(10, TimeUnit.SECONDS));
    }

    public void semMensagens() throws InterruptedException {
        assertNull(mensagens.poll(500, TimeUnit.MILLISECONDS));
    }

    public static void espera(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condicao.getAsBoolean());
    }

    public static JFrame janela() {
        for (Frame f : Frame.getFrames())
            if (f instanceof JFrame && f.isShowing())
                return (JFrame) f;
        throw new AssertionError("janela do jogo não está aberta");
    }

    /** A part of the window: a BorderLayout region of its content, or the menu bar for null. */
    public static Container parte(String regiao) {
        JFrame janela = janela();
        if (regiao == null)
            return janela.getJMenuBar();
        return (Container) ((BorderLayout) janela.getContentPane().getLayout()).getLayoutComponent(regiao);
    }

    /** Clicks the button or menu item with this text or name in that part of the window. */
    public static void clica(Container parte, String textoOuNome) {
        for (AbstractButton b : procura(parte, AbstractButton.class)) {
            if (textoOuNome.equals(b.getText()) || textoOuNome.equals(b.getName())) {
                b.doClick(0);
                return;
            }
        }
        throw new AssertionError("sem botão " + textoOuNome);
    }

    public static <T> List<T> procura(Component c, Class<T> tipo) {
        List<T> achados = new ArrayList<>();
        if (tipo.isInstance(c))
            achados.add(tipo.cast(c));
        if (c instanceof javax.swing.JMenu)
            for (Component item : ((javax.swing.JMenu) c).getMenuComponents())
                achados.addAll(procura(item, tipo));
        if (c instanceof Container)
            for (Component filho : ((Container) c).getComponents())
                achados.addAll(procura(filho, tipo));
        return achados;
    }
}
