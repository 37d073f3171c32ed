package TelroNia;

import QuariVo.JogadaColocarCarta;
import QuariVo.JogadaDescarte;
import QuariVo.JogadaDescartePilha;
import QuariVo.JogadaDesistencia;

import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;

import caravan.Caravan;
import caravan.Carta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Swing window for the Caravan game. It shows the local hand, the six piles with their totals, and
 * the opponent's hidden hand. It turns clicks into plays that are handed to Caravan.recebeJogada.
 */
public class InterfaceJogador
{

    //Atributos privados
    private String enderecoServ;
    private String nomeJogador;
    private String nomeOponente;
    private int posicaoCarta;           // posicao da carta selecionada na mao local
    /**
     * Null means no hand card is selected. This is set by clicking a hand button.
     */
    private Carta cartaSelecionada; 
    //Atributos privados dos componentes da interface
    private JMenuItem conectar;
    private JMenuItem desistirM;
    private JButton desistirB;
    private JButton descartar;
    private JButton descartaPilha;
    private JButton baralhoLocal;
    private JButton baralhoRemoto;
    private JButton[] maoLocal;
    private JButton[] maoRemota;
    private JMenu menu;
    private JButton pilha1;
    private JButton pilha2;
    private JButton pilha3;
    private JFrame janela;
    private JLabel nomeJogadorLocal;
    private JLabel nomeJogadorRemoto;
    private JButton botaoCancelar;
    private JButton pilha4;
    private JButton pilha5;
    private JButton pilha6;
    private JPanel pilhaDescartesLocal;
    private JPanel baralhoL;
    private JPanel cartasL;
    private JPanel up;
    private JPanel down;
    private JPanel center;
    private JLabel pontuacaoPilha1;
    private JLabel pontuacaoPilha2;
    private JLabel pontuacaoPilha3;
    private JLabel pontuacaoPilha4;
    private JLabel pontuacaoPilha5;
    private JLabel pontuacaoPilha6;
    private JMenuBar menuBar;
    private JMenuItem iniciaPartida;
    private Caravan caravan;    
    private JButton[] pilhasCol;          //array para facilitar alguns loops
    private JLabel[] pilhasPontCol;      //array com jLabels dos totais das 6 pilhas
    /**
     * Set by clicking a pile while no card is selected. Used by the pile discard button.
     */
    private JButton pilhaSelecionada;
    
    
    /**Construtor de interface. Referencia a instancia de Caravan
     * passada no construtor e chama a inicialização dos componentes
     * @param caravan - instancia de Caravan
     */
    public InterfaceJogador(Caravan caravan)

    {
        this.caravan = caravan;
        
        // The frame is built and made visible during construction.
        initComponentes();
        
    }
    
    /**Exibe um caixa de diálogo solicitando o endereço do servidor
     * @return - endereço do servidor informado pelo usuário
     */
    public String requisitarInfoServ()

    {
        // The second argument is the preset text shown in the input field.
        return JOptionPane.showInputDialog("Digite o endereço do servidor.", "servidor.example");
    }

    /**Exibe um caixa de diálogo solicitando o nome do jogador local
     * @return - nome do jogador local informado pelo usuário
     */
    public String requisitarNome()

    {
        return JOptionPane.showInputDialog(null, "Digite o seu nome.");
    }
    
    /** Atualiza os valores das cartas na interface
     */
    public void atualizarI()

    {

        // The loop below reads seven slots, so the hand array must have at least 7 entries. A null
        // slot is shown as an empty button.
        Carta[] mao = caravan.getMao();
        //acessa a mao local e atualiza a imagem e o nome de cada botão
        for(int i=0; i<7; i++)
        {
            String endereco = "";
            if(mao[i] != null)
            {
                // The image name is the card number followed by a suit letter: naipe 1 to 4 gives
                // c, d, h, s. For example, numero 10 with naipe 3 loads "/Imagens/10h.gif". The
                // result must match a resource file under /Imagens.
                endereco = String.valueOf(mao[i].getNumero());
                if(mao[i].getNaipe() == 1)
                    endereco += "c";
                if(mao[i].getNaipe() == 2)
                    endereco += "d";
                if(mao[i].getNaipe() == 3)
                    endereco += "h";
                if(mao[i].getNaipe() == 4)
                    endereco += "s";
            }

            // An empty name means the slot has no card, so the icon is cleared instead of loaded.
            if (!(endereco.equals("")))
            {
                maoLocal[i].setIcon(new ImageIcon(getClass().getResource("/Imagens/"+endereco+".gif")));
            } else
            {
                maoLocal[i].setIcon(null);
            }
            
            // The slot index is stored as the button name each refresh. cartasActionPerformed
            // parses it back into posicaoCarta, so it must stay 0 to 6 and match the index into
            // getMao().
            maoLocal[i].setName(String.valueOf(i));
            maoLocal[i].repaint();
            cartasL.repaint();
        }

        //atualiza as 6 pilhas e seus totais
        for(int i=0; i<6; i++)
        {
            // A pile with no cards returns null and is shown without an icon. Its total label is
            // still updated.
            Carta ca = caravan.getUltimaCarta(i);
            if(ca != null)
            {
                String endereco = String.valueOf(ca.getNumero());
                if (ca.getNaipe() == 1)
                    endereco += "c";
                if (ca.getNaipe() == 2)
                    endereco += "d";
                if (ca.getNaipe() == 3)
                    endereco += "h";
                if (ca.getNaipe() == 4)
                    endereco += "s";
                pilhasCol[i].setIcon(new ImageIcon(getClass().getResource("/Imagens/"+endereco+".gif")));

            } else
            {
                pilhasCol[i].setIcon(null);
            }

            int total = caravan.getTotal(i);
            pilhasPontCol[i].setText(String.valueOf(total));
                // Totals up to 20 are black, 21 to 27 blue and above 27 red.
                if (total <= 20)
                {
                    pilhasPontCol[i].setForeground(Color.BLACK);
                }
                else if ((total >= 21) && (total <= 27))
                {
                    pilhasPontCol[i].setForeground(Color.BLUE);
                }
                
                else if (total > 27)
                {

                    pilhasPontCol[i].setForeground(Color.RED);
                }
                
        }

    }
    
    /** Exibe um caixa de diálogo para alguma mensagem de erro.
     * @param mensagem - mensagem de erro que será exibida na caixa de diálogo
     */
    public void exibirMensagemErro(String mensagem)

    {
        JOptionPane.showMessageDialog(null,mensagem);
    }
    
    /**Seleciona a carta na mão do jogador de acordo com a posição passada
     * O atributo posiçãoCarta é atualizado ao pressionar alguns dos botões da mão
     * Chamado ao pressionar uma das cartas da mão local.
     */
    public void selecionaCarta()

    {
        Carta[] mao = caravan.getMao();
        // posicaoCarta has just been parsed from a hand button's name, so it is 0 to 6. After
        // cancelaJogada it is -1, which is not a valid index here.
        cartaSelecionada = mao[posicaoCarta];
    }
    
    /**Cria jogada do tipo descarte
     * Retorna uma jogada de acordo com a carta selecionada
     * @return - jogada de descarte
     */
    public JogadaDescarte criaJogadaDescarte()

    {
        // The hand position goes with the card so the receiver knows which slot is being
        // discarded.
        return new JogadaDescarte(cartaSelecionada, caravan.getNomeJogadorLocal(), posicaoCarta);
    }
    
    /**Cria uma jogada normal.
     * @param pilha - Valor da pilha onde a carta será colocada
     * @return - jogada com a carta selecionada em uma das 6 pilhas 
     */
    public JogadaColocarCarta criaJogadaNormal(int pilha)

    {
        return new JogadaColocarCarta(pilha, caravan.getNomeJogadorLocal(), cartaSelecionada);
    }
    
    /** Exibe um caixa de diálogo para mensagem de erro quando uma carta não foi selecionada
     * @param mensagem - mensagem de erro a ser exibida
     */
    public void mostrarMensagemCartaNaoSelecionada(String mensagem)

    {
        JOptionPane.showMessageDialog(null, mensagem);
    }
    
    /** Cria jogada que descarta a pilha selecionada.
     * Roda ao pressionar o botao de descarte de pilha.
     * @return - jogada de descarte de pilha
     */
    public JogadaDescartePilha criarJogadaDescartePilha()

    {
        // The button name goes in unchanged, 0 to 5, with no +1 as in criaJogadaNormal. For
        // example, pilha4 (name "3") sends pile 3.
        return new JogadaDescartePilha(Integer.parseInt(pilhaSelecionada.getName()), nomeJogador);
    }
    
    /**Exibe um caixa de diálogo com o nome do vencedor
     * Chamado ao termino de uma partida.
     * @param nome - Nome do vencedor
     */
    public void mostraVencedor(String nome)

    {
        JOptionPane.showMessageDialog(null, "O vencedor desta partida é: " + nome + "!");
    }
    
    /**Cancela a jogada em andamento.
    * Chamado ao pressionar o botao "Cancela jogada"
    */
    public void cancelaJogada()

    {
        // Clears every selection. -1 in posicaoCarta marks that no hand slot is chosen.
        pilhaSelecionada = null;
        cartaSelecionada = null;
        posicaoCarta = -1;
    }
    
    /**Exibe um caixa de diálogo com o nome do oponente
     * @param nome - Nome do oponente
     */
    public void mostraNomeOponente(String nome)

    {
        JOptionPane.showMessageDialog(null, "Seu oponente é: " + nome);
    }
    
    /**inicia todos os componentes gráficos da aplicação
    */
    public void initComponentes()

    {
        // Both arrays must exist before initBotoes and initLabels run, because those methods fill
        // them.
        pilhasCol = new JButton[6];
        pilhasPontCol = new JLabel[6];
        //Chama métodos de inicialização de botoes, menus e labels
        initMenu();
        initBotoes();
        initLabels();
        janela = new JFrame();
        janela.setLayout(new BorderLayout());
        janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The frame size is fixed and not resizable because the center panel places components at
        // absolute pixel coordinates.
        janela.setBounds(0, 0, 1200, 700);
        janela.setResizable(false);
        //Inicializa os 3 paineis que comporão a mão do jogador, pilha de descartes e o baralho
        pilhaDescartesLocal = new JPanel();
        baralhoL = new JPanel();
        cartasL = new JPanel();
        cartasL.setLayout(new FlowLayout());
        up = new JPanel();
        up.setLayout(new FlowLayout());
        up.setPreferredSize(new Dimension(100, 110));
        down = new JPanel();
        down.setLayout(new BorderLayout());
        //Adiciona o painel de pilha de descarte, o baralho e a mão de cartas no painel final
        down.add(pilhaDescartesLocal, BorderLayout.WEST);
        down.add(baralhoL, BorderLayout.EAST);
        down.add(cartasL, BorderLayout.CENTER);
        //adiciona o botao do baralho no painel do baralho
        baralhoL.add(baralhoLocal);
        //inicializa o painel central
        center = new JPanel();
        center.setLayout(new AbsoluteLayout());
        //Inicaliza as pilhas do jogador local
        center.add(pilha1, new AbsoluteConstraints(250, 275));
        center.add(pontuacaoPilha1, new AbsoluteConstraints(275, 235));
        center.add(pilha2, new AbsoluteConstraints(550, 275));
        center.add(pontuacaoPilha2, new AbsoluteConstraints(575, 235));
        center.add(pilha3, new AbsoluteConstraints(850, 275));
        center.add(pontuacaoPilha3, new AbsoluteConstraints(875, 235));
        // Inicializa as pilhas do jogador remoto
        center.add(pilha4, new AbsoluteConstraints(250, 45 ));
        center.add(pontuacaoPilha4, new AbsoluteConstraints(275, 150));
        center.add(pilha5, new AbsoluteConstraints(550, 45 ));
        center.add(pontuacaoPilha5, new AbsoluteConstraints(575, 150));
        center.add(pilha6, new AbsoluteConstraints(850, 45 ));
        center.add(pontuacaoPilha6, new AbsoluteConstraints(875, 150));
        //Adiciona os botoes de desistir, descartar, descartar pilha, cancelar e o nome do jogador local
        center.add(desistirB, new AbsoluteConstraints(15, 375));
        center.add(descartar, new AbsoluteConstraints(1060, 375));
        center.add(descartaPilha, new AbsoluteConstraints(1060, 325));
        center.add(botaoCancelar, new AbsoluteConstraints(1060, 275));
        center.add(nomeJogadorLocal, new AbsoluteConstraints(20, 350));
        //Adiciona os paineis no frame
        janela.add(up, BorderLayout.PAGE_START);
        janela.add(down, BorderLayout.PAGE_END);
        janela.add(center, BorderLayout.CENTER);
        //Adiciona o menu ao frame
        janela.setJMenuBar(menuBar);
        //Adiciona as cartas dos jogadores local e remoto ao painel
        for(int i=0; i<7; i++)
        {
            cartasL.add(maoLocal[i]);
            up.add(maoRemota[i]);
        }
        //seta a janela como visivel
        janela.setVisible(true);
    }
    
    /**
     * Inicializa o menu
     */
    public void initMenu()

    {

        menuBar = new JMenuBar();
        menuBar.setName("Barra de menu");
        //Inicializa os itens do menu
        iniciaPartida = new JMenuItem();
        iniciaPartida.setText("Iniciar Partida...");
        conectar = new JMenuItem();
        conectar.setText("Conectar...");
        desistirM = new JMenuItem();
        desistirM.setText("Desistir...");
        //seta uma ação ao clicar no item
        desistirM.addActionListener(new ActionListener()

                {

                    public void actionPerformed(ActionEvent evt)

                    {
                        desiste();
                    }
                });

        menu = new JMenu();
        menu.setText("Jogo");
        //Seta uma ação ao clicar no item
        conectar.addActionListener(new ActionListener()

        {

            public void actionPerformed(ActionEvent evt)

            {
                conectarActionPerformed(evt);
            }
        });
        //Seta uma ação ao clicar no item
        iniciaPartida.addActionListener(new ActionListener()

        {

            public void actionPerformed(ActionEvent evt)

            {
                iniciaPartidaActionPerformed(evt);
            }
        });

        menuBar.add(menu);
        menu.add(conectar);
        menu.add(iniciaPartida);
        menu.add(desistirM);
    }
    
    /**Inicializa os botoes. seta a imagem e a açao ao clicar nos botoes */
    public void initBotoes()
    
    {
        //Dimensão utilizada para os botoes
        Dimension dimen = new Dimension(73, 97);
        //inicializa o botao de desistir
        desistirB = new JButton("Desistir");
        //seta ação para o botão "Desistir"
        desistirB.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)
                    
                    {
                        desiste();
                    }
                });
        
        //Cria o botao de descarte da carta
        descartar = new JButton("Descartar Carta");
        //seta ação para o botão
        descartar.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)
                    
                    {
                        descartarActionPerformed(evt);
                    }
                });
        //Cria o botão de descarte de pilha
        descartaPilha = new JButton("Descartar Pilha");
        descartaPilha.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)
                    
                    {
                        descartaPilhaActionPerformed(evt);
                    }
                });
        //Seta o icone do baralho para a imagem "bv.gif"
        baralhoLocal = new JButton(new ImageIcon(getClass().getResource("/Imagens/bv.gif")));
        baralhoLocal.setPreferredSize(dimen);
        baralhoRemoto = new JButton(new ImageIcon(getClass().getResource("/Imagens/ba.gif")));
        baralhoRemoto.setPreferredSize(dimen);
        //vetores de botoes usados para a mão dos jogadores
        maoLocal = new JButton[7];
        // Remote hand buttons always show the card back and have no listener.
        maoRemota = new JButton[7];
        
        for(int i=0; i<7; i++)
        
        {
            maoLocal[i] = new JButton();
            maoLocal[i].setPreferredSize(dimen);
            //seta ação ao clicar em um dos botoes da mão local
            maoLocal[i].addActionListener(new ActionListener()
            
                    {
                        public void actionPerformed(ActionEvent evt)                       
                        {                          
                            cartasActionPerformed(evt)  ;
                        }
                    });
            //Inicializa o botão da mão remota, colocando a mesma imagem do baralho   
            maoRemota[i] = new JButton(new ImageIcon(getClass().getResource("/Imagens/ba.gif")));
            maoRemota[i].setPreferredSize(dimen);
        }
        //Cria o botão que será a primeira pilha
        pilha1 = new JButton();
        // The name is this pile's index, 0 to 5. It is parsed by pilhaActionPerformed and
        // criarJogadaDescartePilha, and must equal the button's position in pilhasCol.
        pilha1.setName("0");
        pilha1.setPreferredSize(dimen);
        //Seta uma ação ao pressionar o botão
        pilha1.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                        pilhaActionPerformed(evt);                    }                });
        //Inicializa o botão da pilha 2
        pilha2 = new JButton();
        pilha2.setName("1");
        pilha2.setPreferredSize(dimen);
        pilha2.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                       pilhaActionPerformed(evt);                    }                });
        //Inicializa o botão da pilha 3
        pilha3 = new JButton();
        pilha3.setName("2");
        pilha3.setPreferredSize(dimen);
        pilha3.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                        pilhaActionPerformed(evt);                    }                });
        //Inicializa o botão da pilha 4                
        pilha4 = new JButton();
        pilha4.setName("3");
        pilha4.setPreferredSize(dimen);
        pilha4.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                        
                        pilhaActionPerformed(evt);                    
                    }                
                });        
        //inicializa o botão da pilha5        
        pilha5 = new JButton();
        pilha5.setName("4");
        pilha5.setPreferredSize(dimen);
        pilha5.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                        pilhaActionPerformed(evt);                    }                });
        //Inicializa o botão da pilha 6
        pilha6 = new JButton();
        pilha6.setName("5");
        pilha6.setPreferredSize(dimen);
        pilha6.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                        pilhaActionPerformed(evt);                    }                });
        //Coloca as pilhas (botões) no vetor de pilhas que visualmente será exibido para o jogador
        pilhasCol[0] = pilha1;
        pilhasCol[1] = pilha2;
        pilhasCol[2] = pilha3;
        pilhasCol[3] = pilha4;
        pilhasCol[4] = pilha5;
        pilhasCol[5] = pilha6;
        // No pile starts selected.
        pilhaSelecionada = null;
        //Cria o botão cancelar jogada        
        botaoCancelar = new JButton("Cancela Jogada");
        botaoCancelar.addActionListener(new ActionListener()
        
                {
                    public void actionPerformed(ActionEvent evt)                    
                    {                        cancelaJogada();                    }                });
    }
    //Inicializa os JLabels com seus valores
    public void initLabels()
    
    {
        
        nomeJogadorLocal = new JLabel("Nome");
        nomeJogadorRemoto = new JLabel("");
        pontuacaoPilha1 = new JLabel("0");
        pontuacaoPilha1.setFont(new Font("Boldoni", Font.BOLD, 25));
        pontuacaoPilha2 = new JLabel("0");
        pontuacaoPilha2.setFont(new Font("Boldoni", Font.BOLD, 25));
        pontuacaoPilha3 = new JLabel("0");
        pontuacaoPilha3.setFont(new Font("Boldoni", Font.BOLD, 25));
        pontuacaoPilha4 = new JLabel("0");
        pontuacaoPilha4.setFont(new Font("Boldoni", Font.BOLD, 25));
        pontuacaoPilha5 = new JLabel("0");
        pontuacaoPilha5.setFont(new Font("Boldoni", Font.BOLD, 25));
        pontuacaoPilha6 = new JLabel("0");
        pontuacaoPilha6.setFont(new Font("Boldoni", Font.BOLD, 25));
        //Adiciona os jlabels ao vetor de pilhas utilizado para exibição
        pilhasPontCol[0] = pontuacaoPilha1;
        pilhasPontCol[1] = pontuacaoPilha2;
        pilhasPontCol[2] = pontuacaoPilha3;
        pilhasPontCol[3] = pontuacaoPilha4;
        pilhasPontCol[4] = pontuacaoPilha5;
        pilhasPontCol[5] = pontuacaoPilha6;
    }
    
    /**seta uma ação ao pressionar o botao de conectar no menu
    */
    private void conectarActionPerformed(ActionEvent evt)
    
    {
        //Guarda o nome do jogador e o endereço do servidor em variáveis
        
        nomeJogador = requisitarNome();
        enderecoServ = requisitarInfoServ();
        setNomeJogador(nomeJogador);        
        // The name is asked for before the server address, and the local label is set before
        // connecting.
        caravan.conectar(enderecoServ, nomeJogador);
    }

    /**Seta uma ação ao pressionar o botão de iniciar partida*/
    private void iniciaPartidaActionPerformed(ActionEvent evt)
    
    {
        // Only the not-connected case is caught here. Any other exception from iniciaPartida
        // propagates to the caller.
        try
        
        {
            caravan.iniciaPartida();        
        }
            
        catch(NaoConectadoException ex)
        
        {
            exibirMensagemErro("Conecte-se ao servidor antes de inciiar a partida!");
        }
    }
           
    /**getter para o atributo nomeJogador
     * @return - nome do jogador local
     */
    public String getNomeJogador()

    {
        return nomeJogador;
    }

    /**Muda o label com o nome do jogador local na tela principal
     * Chamado ao pressionar o item de conexão
     * @param nome - nome que será escrito no label */
    public void setNomeJogador(String nome)

    {
        nomeJogadorLocal.setText(nome);
    }
    
    /**seleciona a pilha onde a carta será posta
    */
    private void pilhaActionPerformed(ActionEvent evt)

    {
        // There are three cases: it is the local turn (isJogando), no game is running, or a game
        // is running but it is the opponent's turn.
        if (caravan.isJogando())
        
        {
            // A pile click has two meanings. With a card selected, it places that card on the
            // pile. Without one, it only marks the pile for the "Descartar Pilha" button.
            if (cartaSelecionada != null)               
            
                {
                    //Cria uma jogada normal, passando o nome da pilha onde a carta será colocada                   
                    JogadaColocarCarta jogadaN = criaJogadaNormal(Integer.parseInt(((JButton) evt.getSource()).getName()) + 1);
                    try
                    
                    {
                        //tenta realizar a jogada. Exibe mensagem de erro caso o jogador tente movimentar fora do seu turno
                        caravan.recebeJogada(jogadaN, posicaoCarta);
                    }
                    
                    catch(Exception ex)
                    
                    {
                        exibirMensagemErro("Espere seu turno!");
                        ex.printStackTrace();
                    }
                    //Seta os atributos relacionados a jogada para o estado original
                    cartaSelecionada = null;
                    // Resets the slot so no hand position remains chosen after the attempt.
                    posicaoCarta = -1;
                    //Atualiza a exibição na tela
                    atualizarI();
                
                } 
                
            else                
            
                { 
                    //Se não houver carta selecionada seta a pilha que foi clicada
                    pilhaSelecionada = (JButton) evt.getSource();                                
                }
        
        } 
            //Exibe mensagens de erro se ainda não iniciou uma partida ou não é o turno
        else if (!caravan.isJogoEmProgresso())
        
        {
            exibirMensagemErro("Inicie um jogo antes!");
        
        } 
        
        else 
        
        {
            exibirMensagemErro("Espere seu turno!");
        }
    }
    
    /**seta uma ação ao pressionar um dos botoes de cartas
    Aqui ocorre a seleção da carta na mão do jogador
     */
    private void cartasActionPerformed(ActionEvent evt)

    {
        if (caravan.isJogando())
        
        {
            posicaoCarta = Integer.parseInt(((JButton) evt.getSource()).getName());
            selecionaCarta();
        
        } 
        
        else if (!caravan.isJogoEmProgresso())
        
        {
            exibirMensagemErro("Inicie um jogo antes");
        
        } 
        
        else
        
        {
            exibirMensagemErro("Espere seu turno");
        }
    }
    
    /**seta uma ação ao pressionar o botão de descarte de pilha*/    
    private void descartaPilhaActionPerformed(ActionEvent e)
    
    {
        if (caravan.isJogando())
        
        {
            if (pilhaSelecionada != null)          
            
                {
                    try
                    
                    {
                        //tenta realizar a jogada. Exibe mensage de erro se o jogador tentou jogar fora do seu turno
                        caravan.recebeJogada(criarJogadaDescartePilha(), -1);
                    }
                    
                    catch(Exception ex)
                    
                    {
                        ex.printStackTrace();
                        exibirMensagemErro("Espere seu turno!");
                    }
                    //Atualiza tela e seta pilha selecionada para nula
                    atualizarI();
                    // Cleared after the attempt whether or not the play was accepted.
                    pilhaSelecionada = null;
                
                } 
            
            else                
            
                {
                    exibirMensagemErro("Selecione uma pilha antes");
                }
        
        } 
        
        else
        
            {
                exibirMensagemErro("Espere seu turno");
            }
    }
    
    /**seta uma ação ao pressionar o botão de descartar
     */
    private void descartarActionPerformed(ActionEvent e)
    
    {
        // Turn and game state are not checked here. If recebeJogada throws, it is shown as the
        // out-of-turn message.
        if (cartaSelecionada == null)        
        
            {
                mostrarMensagemCartaNaoSelecionada("Selecione uma carta antes!");        
            } 
        
        else        
        
                {
                try
        
                {
                    caravan.recebeJogada(criaJogadaDescarte(), -1);
                }
        
                catch(Exception ex)
        
                {
                    exibirMensagemErro("Espere seu turno!");
                    ex.printStackTrace();        
                }
                //Seta a carta para nula e atualiza a tela
                cartaSelecionada = null;
                atualizarI();
            }
    }
    
    /**Exibe uma mensagem de sucesso quando necessário
     * @param mensagem - mensagem de sucesso que será exibida
     */
    public void exibeMensagemSucesso(String mensagem)

    {
        JOptionPane.showMessageDialog(null,mensagem);
    }
    
    /**Cria uma jogada do tipo desistencia
     * e a envia pelo método recebeJogada de Caravan.
     */
    public void desiste()
    
    {
        // Only a running game is required. Giving up is not limited to the local turn here.
        if (caravan.isJogoEmProgresso())
            
        {
            try
            {            caravan.recebeJogada(new JogadaDesistencia(), -1);    }                        
            catch(Exception ex)
            {            exibirMensagemErro("Espere seu turno!");      }
        } else
        {            exibirMensagemErro("Inicie um jogo antes!");        }
    }
 }
