package unnamed;

/**
 * Prints a startup banner to standard output and creates a new GameState.
 */
public final class Bootstrap {
	private GameState state;

	public Bootstrap(int v) {
		System.out.println("Examplesoft V2.0.4IMG");
		this.state = new GameState();
	}
}
