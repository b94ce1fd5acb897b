package unnamed;

/**
 * Created by Bootstrap at start; nothing reads it yet.
 */
public final class GameState {
}
