/*
 * Runs one networked two-player match. It owns the local and remote Jogador, the shared Campo, the
 * network interface quariVo and the player interface inJog. Local moves enter through recebeJogada
 * and opponent moves through recebeJogadaServidor, and both routes use the same trata* handlers,
 * which check the move with Campo, apply it and call trocaTurno. A win is recorded through
 * defineVencedor, which clears jogoEmProgresso, and the connection is closed after the move that
 * ended the match is sent or processed. The expected order of calls is conectar, then
 * iniciaPartida, then receberInicioPartida.
 */
package caravan;

import TelroNia.InterfaceJogador;

import QuariVo.JogadaColocarCarta;
import QuariVo.JogadaDescarte;
import QuariVo.JogadaDescartePilha;
import QuariVo.JogadaDesistencia;

import pririTor.InterfaceQuariVo;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;

public class Caravan {

	private Jogador jogadorLocal;
	private Jogador jogadorRemoto;
	private Campo campo;
	private InterfaceJogador inJog;
	private boolean jogoEmProgresso = false;
	private InterfaceQuariVo quariVo;

	/**
	 * The placeholder Jogador built here has jogando false, so recebeJogada refuses moves before a
	 * match starts; jogadorRemoto stays null until criarJogo runs.
	 */
	public Caravan(){
				
		campo = new Campo();
		jogadorLocal = new Jogador();
		quariVo = new InterfaceQuariVo(this);
		inJog = new InterfaceJogador(this);
		
	}
		
	public void receberInicioPartida(Integer posicao) {
		
		jogoEmProgresso = true;
		// criarJogo must run before defineOrdemDeJogada, because it creates the jogadorRemoto
		// whose flag is set there.
		criarJogo(inJog.getNomeJogador());
		defineOrdemDeJogada(posicao);
		inJog.atualizarI();
	}

	public void criarJogo(String nomeJogadorLocal) {
		
		jogadorLocal = new Jogador(nomeJogadorLocal);
		String oponente = quariVo.obterNomeOponente(nomeJogadorLocal);
		jogadorRemoto = new Jogador(oponente);	
		jogadorLocal.completaMao();
		inJog.mostraNomeOponente(jogadorRemoto.getNome());
		jogoEmProgresso = true;
		
	}

	//Define qual jogador inicia a partida de acordo com a posição recebida
	public void defineOrdemDeJogada(Integer posicao) {
		
		boolean resultadoJogadorLocal;
		boolean resultadoJogadorRemoto;
		
		// Both players are created with jogando true, so one flag must be cleared here. For
		// example, posicao 1 gives the local player the first turn and 2 gives it to the remote
		// one. A null posicao throws NullPointerException when it is unboxed.
		if(posicao == 1){
			resultadoJogadorLocal = true;
			resultadoJogadorRemoto = false;
		}else{
			resultadoJogadorLocal = false;
			resultadoJogadorRemoto = true;
		}
		
		jogadorLocal.setJogando(resultadoJogadorLocal);
		jogadorRemoto.setJogando(resultadoJogadorRemoto);
	}

	public void recebeJogada(Jogada jogada, int nMao) throws Exception {
		// A move made out of turn is refused with an exception before anything is changed or sent.
		if(!jogadorLocal.isJogando()){
			throw new Exception();
		}else{
			
			boolean valido = false;
			
			if(jogada instanceof JogadaColocarCarta){
				valido = trataJogadaColocarCarta((JogadaColocarCarta) jogada, nMao);
			}else if(jogada instanceof JogadaDescarte){
				valido = trataJogadaDescarte((JogadaDescarte) jogada);
			}else if(jogada instanceof JogadaDescartePilha){
				valido = trataJogadaDescartePilha((JogadaDescartePilha) jogada);
			}else if(jogada instanceof JogadaDesistencia){
				// Giving up is always accepted and awards the match to the opponent.
				valido = true;
				defineVencedor(jogadorRemoto);
			}
			
			if(valido){
				//Apenas as jogadas validas que serão enviadas para o servidor
				quariVo.enviarJogada(jogada);
				// Disconnecting only after enviarJogada lets the opponent receive the move that
				// ended the match.
				if(!jogoEmProgresso){
					quariVo.desconectar();
				}
			}
		}
	}

	public void defineVencedor(Jogador jogador) {

		jogador.setVencedor(true);
		inJog.atualizarI();
		inJog.mostraVencedor(jogador.getNome());
		encerraPartida();
	}

	public boolean trataJogadaColocarCarta(JogadaColocarCarta jogadaC, int nMao) {

		boolean jogadaValida = campo.trataJogadaColocarCarta(jogadaC, jogadorLocal.getNome());
		
		if(jogadaValida){
			
			campo.addCarta(jogadaC.getCarta(), jogadaC.getnPilha());
			// An nMao of -1 marks a move from the server, which must not touch the local hand.
			// Otherwise the played card leaves slot nMao and a new card is drawn into the freed
			// slot.
			if(nMao > -1){
				jogadorLocal.retiraCartaMao(nMao);
				comprarCarta();
			}
			int resp = campo.verificaSeTemVencedor();
			System.out.println("resp: "+resp);
			// A result of 1 from verificaSeTemVencedor means the local player won, any other
			// positive value means the remote player won, and 0 or less means there is no winner
			// yet.
			if(resp > 0){
				if(resp == 1)
					defineVencedor(jogadorLocal);
				else
					defineVencedor(jogadorRemoto);
			}
			// The turn passes even when a winner has just been set.
			trocaTurno();
		}else{
			inJog.exibirMensagemErro("Jogada inválida no tratamento de colocar cartas!");
			return false;
		}
		return true;
	}

	public boolean trataJogadaDescarte(JogadaDescarte jogadaD) {
		
		// Both sides use this handler. Only the local player's own discard changes the hand, and
		// failing to redraw loses the match; an opponent's discard only shows a message. The move
		// is always reported valid.
		if(jogadaD.getNome().equals(jogadorLocal.getNome())){
			
			jogadorLocal.retiraCartaMao(jogadaD.getPosicao());
			boolean resp = jogadorLocal.compraCarta();
			if(!resp){
				defineVencedor(jogadorRemoto);	
			}
		}else{
			inJog.exibeMensagemSucesso("O jogador "+jogadaD.getNome()+" descartou uma carta.");
		}
		trocaTurno();
		return true;
	}

	public boolean trataJogadaDescartePilha(JogadaDescartePilha jogadaP) {
		
		// Campo decides validity using the local player's name. A refused request is neither
		// applied nor sent.
		boolean jogadaValida = campo.trataJogadaDescartarPilha(jogadaP, jogadorLocal.getNome());
		
		if(jogadaValida){
			campo.descartaPilha(jogadaP.getnPilha());
			trocaTurno();
			return true;
		}else{
			inJog.exibirMensagemErro("Você não pode descartar pilhas do seu adversário");
			return false;
		}
	}

	public void comprarCarta() {
		
		boolean comprou = jogadorLocal.compraCarta();
		// Failing to draw, as when the deck is used up, hands the win to the opponent.
		if(!comprou){
			defineVencedor(jogadorRemoto);
		}
	}

	public void trocaTurno() {

		// The local flag decides which side gets the turn next, and both flags are set so they
		// stay opposite.
		if(jogadorLocal.isJogando()){
			jogadorLocal.setJogando(false);
			jogadorRemoto.setJogando(true);
		}else{
			jogadorLocal.setJogando(true);
			jogadorRemoto.setJogando(false);
		}
		
	}

	public void encerraPartida() {

		jogoEmProgresso = false;
	}

	public void desistir() {

		throw new UnsupportedOperationException();
	}

	public void recebeJogadaServidor(Jogada jogadaServ) {
		
		//Trata jogadas de Colocar Cartas
		if(jogadaServ instanceof JogadaColocarCarta){
			JogadaColocarCarta j = (JogadaColocarCarta) jogadaServ;
			// Translates the sender's pile number into this client's numbering, so 2 becomes 5 and
			// 5 becomes 2.
			if(j.getnPilha() <= 3)
				j.setnPilha(j.getnPilha()+3);
			else
				j.setnPilha(j.getnPilha()-3);
			trataJogadaColocarCarta(j, -1);
		//Trata jogada de descarte de carta	
		}else if(jogadaServ instanceof JogadaDescarte){
			trataJogadaDescarte((JogadaDescarte) jogadaServ);
		//Trata jogada de descarte de uma pilha
		}else if(jogadaServ instanceof JogadaDescartePilha){
			System.out.println("tratando a jogada de descarte vinda do servidor");
			JogadaDescartePilha j = (JogadaDescartePilha) jogadaServ;
			// Pile discards are always shifted up by three, so pile 1 becomes 4.
			j.setnPilha(j.getnPilha()+3);
			System.out.println("numero da pilha para descarte: "+j.getnPilha());
			trataJogadaDescartePilha(j);
		//Trata a jogada de desistência
		}else if(jogadaServ instanceof JogadaDesistencia){
			// An opponent's withdrawal makes the local player the winner.
			defineVencedor(jogadorLocal);
		}
		
		inJog.atualizarI();
		
		// Closes the connection once the handled move has ended the match.
		if(!jogoEmProgresso){
			quariVo.desconectar();
		}
		
	}
	
	public void conectar(String enderecoServ, String nomeJogador){
		boolean resp = quariVo.conectar(enderecoServ, nomeJogador);
		// A failed connection shows no message here.
		if(resp){
			inJog.exibeMensagemSucesso("Conectado com sucesso");
		}
	}
	
	public void iniciaPartida() throws NaoConectadoException{
		quariVo.iniciarPartida();
	}
	
	public String getNomeJogadorLocal(){
		return inJog.getNomeJogador();
	}

	public Carta[] getMao() {
		return jogadorLocal.getMao();
	}

	public boolean isJogando() {
		return jogadorLocal.isJogando();
	}

	public Carta getUltimaCarta(int posicao) {
		return campo.getUltimaCarta(posicao);
	}

	public int getTotal(int nPilha) {
		return campo.getTotal(nPilha);
	}
	
	public Campo getCampo() {
		return campo;
	}

	public void setCampo(Campo campo) {
		this.campo = campo;
	}

	public InterfaceJogador getInJog() {
		return inJog;
	}

	public void setInJog(InterfaceJogador inJog) {
		this.inJog = inJog;
	}

	public Jogador getJogadorLocal() {
		return jogadorLocal;
	}

	public void setJogadorLocal(Jogador jogadorLocal) {
		this.jogadorLocal = jogadorLocal;
	}

	public Jogador getJogadorRemoto() {
		return jogadorRemoto;
	}

	public void setJogadorRemoto(Jogador jogadorRemoto) {
		this.jogadorRemoto = jogadorRemoto;
	}

	public boolean isJogoEmProgresso() {
		return jogoEmProgresso;
	}

	public void setJogoEmProgresso(boolean jogoEmProgresso) {
		this.jogoEmProgresso = jogoEmProgresso;
	}

	public InterfaceQuariVo getQuariVo() {
		return quariVo;
	}

	public void setQuariVo(InterfaceQuariVo quariVo) {
		this.quariVo = quariVo;
	}

	public void mostraMensagem(String message) {
		// Any message passed here, not only errors, goes through the error display.
		inJog.exibirMensagemErro(message);
	}


}
