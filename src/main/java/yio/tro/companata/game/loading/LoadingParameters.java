/*
 * Adds nothing to ParametersYio; it is the string-keyed parameter map used for loading.
 */
package yio.tro.companata.game.loading;

public class LoadingParameters extends ParametersYio{

}
