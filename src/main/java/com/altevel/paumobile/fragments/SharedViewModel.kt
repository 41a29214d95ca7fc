/*
 * Runs the login flow and holds its results for the fragments that share this ViewModel.
 * handleLogin signs the credentials and passes them to doLogin, which on success stores the login
 * data and token and then starts handleMarks and handleTexts. Each request runs in viewModelScope
 * through safeApiCall on the IO dispatcher. Every failure becomes a string in error: the HTTP
 * code, the network-error code or the server's message. Observers read dataLogin, data, alert and
 * error, and errorHandled overwrites error with a marker code.
 */
package com.altevel.paumobile.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.altevel.paumobile.model.Data
import com.altevel.paumobile.model.DataLogin
import com.altevel.paumobile.model.Texto
import com.altevel.paumobile.network.Api
import com.altevel.paumobile.network.Auth
import com.altevel.paumobile.network.HttpHandler
import com.altevel.paumobile.network.ResultWrapper
import com.altevel.paumobile.network.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Credentials
import timber.log.Timber

class SharedViewModel : ViewModel() {

    val dataLogin = MutableLiveData<DataLogin>()
    val data = MutableLiveData<Data>()
    val error = MutableLiveData<String>()
    /**
     * Set only when a returned text has the nemo PAU_TEXTO_CONS_CALIF_MOVIL.
     */
    var alert = MutableLiveData<Texto>()

    /**
     * Filled by doLogin from the login response; handleTexts depends on it being set first.
     */
    val token = MutableLiveData<String>()

    /**
     * Both are saved by handleLogin and not read anywhere in this class.
     */
    var language = ""
    var auth = ""

    /* Marca el error actual como ya gestionado */
    fun errorHandled() {
        // Replaces the pending error with the AlreadyHandled code, so an observer that reads error
        // again sees that code instead of the old message.
        error.value = HttpHandler.AlreadyHandled.code.toString()
    }

    /* Para activar los textos de servicio que serán capturados al obtener las notas */
    fun handleTexts() {
        // Without a token there is nothing to sign, so the call is skipped, for example when it
        // runs before a successful login.
        if (token.value == null){
            Timber.d("JPS handleTexts token null")
            return
        }
        Timber.d("handleTexts")

        val params = mutableMapOf(
            "token" to token.value!!
        )
        params += Auth().defaults
        // The hash is computed over a copy that also holds metodo, but metodo itself is not sent.
        // The hash is added to params only after the copy is made, so it never hashes itself.
        val forHash = params.toMutableMap()
        forHash["metodo"] = "ObtenerTextosResource"
        params["hash"] = Auth().generateHash(forHash)
        viewModelScope.launch {
            // safeApiCall returns one of three ResultWrapper cases, and the when checks all of
            // them.
            when (val response = safeApiCall(Dispatchers.IO) {
                Api.retrofitService.getTexts(params)
            }) {
                is ResultWrapper.HttpError -> {
                    error.value = response.code.toString()
                }

                is ResultWrapper.NetworkError -> {
                    error.value = HttpHandler.NetworkError.code.toString()
                }

                is ResultWrapper.Success -> {
                    // 666666 también se trata como respuesta correcta
                    if (response.value.error == 0 || response.value.error == 666666) {
                        Timber.d("JPS SUCCESS TEXTS " + response.value)
                        val textos = response.value.textos
                        // If several texts share the key, the last one in the list is the one left
                        // in alert.
                        for (texto in textos) {
                            if (texto.nemo == "PAU_TEXTO_CONS_CALIF_MOVIL")
                                alert.value =
                                    Texto(texto.nemo, texto.texto)
                        }
                    } else {
                        error.value = response.value.msgError
                    }
                }
            }
        }
    }

    /* Obtención de notas */
    private fun handleMarks(t : String) {
        Timber.d("handleMarks")

        val params = mutableMapOf(
            "token" to t
        )
        params += Auth().defaults
        val forHash = params.toMutableMap()
        forHash["metodo"] = "ObtenerCalificacionesResource"
        params["hash"] = Auth().generateHash(forHash)
        viewModelScope.launch {
            val response = safeApiCall(Dispatchers.IO) {
                Api.retrofitService.getMarks(params)
            }
            when (response) {
                is ResultWrapper.HttpError -> {
                    error.value = response.code.toString()
                }

                is ResultWrapper.NetworkError -> {
                    error.value = HttpHandler.NetworkError.code.toString()
                }

                is ResultWrapper.Success -> {
                    Timber.d("JPS SUCCESS MARKS " + response.value)
                    // The same success codes as handleTexts are accepted here, and the whole
                    // response is published as data.
                    if (response.value.error == 0 || response.value.error == 666666) {
                        data.value = response.value
                    } else {
                        error.value = response.value.msgError
                    }
                }
            }
            Timber.d("Response marks: " + response.toString())
        }
    }

    /* Login */
    private fun doLogin(params: MutableMap<String, String>) {
        Timber.d("JPS doLogin ViewModel")
        viewModelScope.launch {
            val response = safeApiCall(Dispatchers.IO) {
                Api.retrofitService.doLogin(
                    "identificacionPAU",
                    params
                )
            }
            when (response) {
                is ResultWrapper.HttpError -> {
                    Timber.d("JPS DOLOGIN HTTPERROR " + response.code)
                    error.value = response.code.toString()
                }

                is ResultWrapper.NetworkError -> {
                    Timber.d("JPS DOLOGIN NETWORKERROR " + HttpHandler.NetworkError.code)
                    error.value = HttpHandler.NetworkError.code.toString()
                }

                is ResultWrapper.Success -> {
                    Timber.d("JPS SUCCESS")
                    // An empty errorCode or "0" counts as success; any other value shows the
                    // server's mensajeError.
                    if (response.value.errorCode.isNotEmpty() && response.value.errorCode != "0") {
                        error.value = response.value.mensajeError
                    } else {
                        dataLogin.value = response.value
                        // The token must be stored before handleTexts runs, because handleTexts
                        // reads token.value. handleMarks gets the token as an argument instead.
                        // The two requests run concurrently, and the order in which they finish is
                        // not fixed.
                        token.value = response.value.token
                        handleMarks(response.value.token)
                        handleTexts()
                    }
                }
            }
            Timber.d("login response: " + response.javaClass.simpleName)
        }
    }

    /* Inicio flujo de login */
    fun handleLogin(user : String, pass : String, language : String) {
        // OkHttp's Credentials.basic gives a Basic authorization header value built from the user
        // and password.
        auth =  Credentials.basic(user, pass)
        this.language = language
        val params = mutableMapOf(
            "usuario" to user,
            "password" to pass
        )
        params += Auth().defaults
        val forHash = params.toMutableMap()
        // Each request signs with its own metodo name, here identificacionPAU, which is also the
        // value doLogin passes to the service.
        forHash["metodo"] = "identificacionPAU"
        params["hash"] = Auth().generateHash(forHash)
        doLogin(params)
    }
}
