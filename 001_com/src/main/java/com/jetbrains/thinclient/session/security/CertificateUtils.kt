package com.jetbrains.thinclient.session.security

typealias CertificateUtils = com.jetbrains.thinclient.session.certificates.CertificateUtils
