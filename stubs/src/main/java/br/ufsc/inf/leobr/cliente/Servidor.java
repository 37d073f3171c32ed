// Stand-in game server for the stand-in Proxy in this folder; the framework's own server is not in
// this repository (see README). It listens on this machine only, keeps the connected players in
// order, starts matches of free players and relays each move to the others of its match.
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Servidor {

    private final List<Cliente> clientes = new ArrayList<>();

    /**
     * Usage: Servidor [porta], Proxy.PORTA_PADRAO when none is given.
     */
    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : Proxy.PORTA_PADRAO;
        Servidor servidor = new Servidor();
        try (ServerSocket escuta = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Servidor escutando em " + escuta.getLocalSocketAddress());
            while (true)
                servidor.new Cliente(escuta.accept()).start();
        }
    }

    private synchronized void trata(Cliente cliente, Object[] mensagem) {
        switch ((String) mensagem[0]) {
            case "conectar" -> {
                cliente.nome = (String) mensagem[1];
                for (Cliente outro : clientes)
                    outro.envia("mensagem", "O jogador " + cliente.nome + " conectou-se ao servidor.");
                clientes.add(cliente);
            }
            case "iniciar" -> iniciaPartida(cliente, (Integer) mensagem[1]);
            case "jogada" -> {
                if (cliente.partida != null)
                    for (Cliente outro : cliente.partida)
                        if (outro != cliente)
                            outro.envia(mensagem);
            }
            case "sair" -> {
                if (cliente.partida != null)
                    cliente.partida.remove(cliente);
                cliente.partida = null;
            }
        }
    }

    /**
     * The requester and the earliest other free players; positions follow the connection order.
     */
    private void iniciaPartida(Cliente cliente, int numeroJogadores) {
        if (cliente.partida != null) {
            cliente.envia("naoIniciada", "Você já está em uma partida.");
            return;
        }
        List<Cliente> partida = new ArrayList<>();
        for (Cliente outro : clientes)
            if (outro != cliente && outro.partida == null && partida.size() < numeroJogadores - 1)
                partida.add(outro);
        if (partida.size() < numeroJogadores - 1) {
            cliente.envia("naoIniciada", "Não há jogadores livres suficientes para iniciar a partida.");
            return;
        }
        partida.add(cliente);
        partida.sort(Comparator.comparingInt(clientes::indexOf));
        String[] nomes = new String[numeroJogadores];
        for (int i = 0; i < numeroJogadores; i++)
            nomes[i] = partida.get(i).nome;
        for (int i = 0; i < numeroJogadores; i++) {
            partida.get(i).partida = partida;
            partida.get(i).envia("iniciar", i + 1, nomes);
        }
    }

    private synchronized void saiu(Cliente cliente) {
        clientes.remove(cliente);
        if (cliente.partida != null) {
            for (Cliente outro : cliente.partida) {
                if (outro != cliente) {
                    outro.partida = null;
                    outro.envia("erro", "O jogador " + cliente.nome + " desconectou-se.");
                }
            }
        }
    }

    private class Cliente extends Thread {

        private final Socket socket;
        private ObjectOutputStream saida;
        private String nome;
        private List<Cliente> partida;

        Cliente(Socket socket) {
            this.socket = socket;
        }

        synchronized void envia(Object... mensagem) {
            Proxy.escreve(saida, mensagem);
        }

        @Override
        public void run() {
            try (socket) {
                saida = new ObjectOutputStream(socket.getOutputStream());
                saida.flush();
                ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
                while (true)
                    trata(this, (Object[]) entrada.readObject());
            } catch (IOException | ClassNotFoundException ex) {
                saiu(this);
            }
        }
    }
}
