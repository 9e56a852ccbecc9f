package app.jalrora;

/**
 * What a response or error listener keeps of the request it answers.
 */
public interface RequestContext {
}
